/*
 * Declares a class with no fields, methods or constructors.
 */
package com.prinodor.changke.ui.live.view;

public class PhoneTopView {

}
