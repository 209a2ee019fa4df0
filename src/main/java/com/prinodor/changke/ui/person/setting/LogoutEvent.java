/*
 * Empty event object posted on the EventBus when the user logs out from settings.
 */
package com.prinodor.changke.ui.person.setting;

public class LogoutEvent {
}
