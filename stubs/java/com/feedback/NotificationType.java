// Stand-in for the Umeng feedback SDK's NotificationType: how a new reply would be announced. Only
// the members the app calls; not the real SDK.
package com.feedback;

public enum NotificationType {
	AlertDialog
}
