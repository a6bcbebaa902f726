package app.home;

import d.f;
import d.k.a.b_2;
import d.k.b.h;
import d.k.b.i;

public final class KeyHandler extends i implements b_2<String, f> {
    public final String $nis;
    public final NisCipherHandler $fragment;

    public KeyHandler(NisCipherHandler nisCipherHandler, String str) {
        super(1);
        this.$fragment = nisCipherHandler;
        this.$nis = str;
    }

    @Override
    public Object a(Object obj) {
        String str = (String) obj;
        if (str == null) {
            h.a("key");
            throw null;
        }
        if (!h.a((Object) str, (Object) "")) {
            this.$fragment.$fragment.new AuthTask(new ConnectionHandler(this)).execute(new String[]{this.$nis, str, this.$fragment.$nis});
        } else {
            this.$fragment.$callback.a(null);
        }
        return f.a;
    }
}
