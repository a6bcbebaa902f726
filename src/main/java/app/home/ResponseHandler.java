package app.home;

import d.f;
import d.k.a.b_2;
import d.k.b.i;

import org.json.JSONObject;

public final class ResponseHandler extends i implements b_2<JSONObject, f> {
    public final ConnectionHandler $fragment;

    public ResponseHandler(ConnectionHandler connectionHandler) {
        super(1);
        this.$fragment = connectionHandler;
    }

    @Override
    public Object a(Object obj) {
        this.$fragment.$fragment.$fragment.$callback.a((JSONObject) obj);
        return f.a;
    }
}
