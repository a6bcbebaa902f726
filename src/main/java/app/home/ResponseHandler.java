/*
 * Last link of the authentication chain: passes the downloaded benefit JSON, possibly null,
 * straight to the callback held by NisCipherHandler, reached through ConnectionHandler and
 * KeyHandler.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class ResponseHandler extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    public final ConnectionHandler $connectionHandler;

    public ResponseHandler(ConnectionHandler connectionHandler) {
        super(1);
        this.$connectionHandler = connectionHandler;
    }

    @Override
    public Unit invoke(JSONObject benefit) {
        this.$connectionHandler.$keyHandler.$cipherHandler.$callback.invoke(benefit);
        return Unit.INSTANCE;
    }
}
