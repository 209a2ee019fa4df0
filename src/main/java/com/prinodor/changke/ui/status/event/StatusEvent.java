/*
 * Carries a boxed, possibly null position, plus a shared, non-final PAGE_SIZE of 40.
 */
package com.prinodor.changke.ui.status.event;

public class StatusEvent {
	private Integer position;
	public static int PAGE_SIZE = 40;

	public StatusEvent(Integer args) {
		this.position = args;
	}

	public Integer getPosition() {
		return position;
	}

}
