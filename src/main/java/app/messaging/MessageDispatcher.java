/*
 * Main-thread Handler whose callback consumes messages with what 0 under a shared lock, after
 * checking that each one carries a Payload.
 */
package app.messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Objects;

public class MessageDispatcher {

	public static class Payload {

	}

	public static MessageDispatcher instance;

	// Messages with what == 0 must carry a non-null Payload.
	public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

		@Override
		public boolean handleMessage(Message message) {
			if (message.what == 0) {
				synchronized (lock) {
					Payload payload = (Payload) message.obj;
					Objects.requireNonNull(payload);

					return true;
				}
			}

			// Returning false lets the Handler fall through to its own handleMessage for every
			// other what value.
			return false;
		}
	});

	public final Object lock = new Object();
}
