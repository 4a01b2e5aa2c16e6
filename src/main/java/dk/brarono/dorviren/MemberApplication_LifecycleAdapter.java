/*
 * Sends lifecycle events from an observed owner to MemberApplication: ON_START calls
 * onEnteredForeground, ON_STOP calls onEnteredBackground, and every other event is ignored.
 */
package dk.brarono.dorviren;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MemberApplication_LifecycleAdapter implements GeneratedAdapter {
	final MemberApplication application;

	MemberApplication_LifecycleAdapter(MemberApplication application) {
		this.application = application;
	}

	@Override
	public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean skipCalls, MethodCallsLogger methodCalls) {
		boolean hasLogger = methodCalls != null;
		// When skipCalls is true, no callback runs for this event.
		if (skipCalls) return;
		if (event == Lifecycle.Event.ON_START) {
			// If a logger is supplied, it must approve the call, which keeps the same method from
			// running twice for one event.
			if (!hasLogger || methodCalls.approveCall("onEnteredForeground", 1)) {
				this.application.onEnteredForeground();
			}
			return;
		}
		if (event == Lifecycle.Event.ON_STOP) {
			if (!hasLogger || methodCalls.approveCall("onEnteredBackground", 1)) {
				this.application.onEnteredBackground();
			}
			return;
		}
	}
}
