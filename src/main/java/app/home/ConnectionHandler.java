/*
 * Runs after authentication: on success it starts the benefit download, whose reply
 * ResponseHandler forwards; otherwise it reports null to the outer callback, reached through
 * KeyHandler.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConnectionHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final KeyHandler $keyHandler;

    public ConnectionHandler(KeyHandler keyHandler) {
        super(1);
        this.$keyHandler = keyHandler;
    }

    @Override
    public Unit invoke(Boolean authenticated) {
        // Unboxing the Boolean means a null argument throws NullPointerException.
        if (authenticated) {
            this.$keyHandler.$cipherHandler.$session.new BenefitTask(new ResponseHandler(this)).execute(new String[0]);
        } else {
            this.$keyHandler.$cipherHandler.$callback.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
