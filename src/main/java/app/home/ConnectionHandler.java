package app.home;

import d.f;
import d.k.a.b_2;
import d.k.b.i;

public final class ConnectionHandler extends i implements b_2<Boolean, f> {
    public final KeyHandler $fragment;

    public ConnectionHandler(KeyHandler keyHandler) {
        super(1);
        this.$fragment = keyHandler;
    }

    @Override
    public Object a(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            this.$fragment.$fragment.$fragment.new BenefitTask(new ResponseHandler(this)).execute(new String[0]);
        } else {
            this.$fragment.$fragment.$callback.a(null);
        }
        return f.a;
    }
}
