/*
 * Receives the hex ciphertext built by NisCipherHandler and, unless it is empty, starts the
 * authentication task with the original key string, that ciphertext and the NIS. ConnectionHandler
 * handles the reply.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KeyHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final String $key;
    public final NisCipherHandler $cipherHandler;

    public KeyHandler(NisCipherHandler nisCipherHandler, String key) {
        super(1);
        this.$cipherHandler = nisCipherHandler;
        this.$key = key;
    }

    @Override
    public Unit invoke(String str) {
        if (str == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter key");
        }
        // An empty ciphertext ends the chain by reporting null to the outer callback.
        if (!Intrinsics.areEqual(str, "")) {
            this.$cipherHandler.$session.new AuthTask(new ConnectionHandler(this)).execute(new String[]{this.$key, str, this.$cipherHandler.$nis});
        } else {
            this.$cipherHandler.$callback.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
