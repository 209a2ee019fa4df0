/*
 * Holds no fields, so only the type of an instance carries meaning.
 */
package com.prinodor.changke.network.event;

public class ReportEvent {

}
