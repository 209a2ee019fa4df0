/*
 * Names the three easing directions that ElasticInterpolator chooses between.
 */
package com.prinodor.changke.ui.live.view;

public class EasingType {
	public static enum Type {
		IN,OUT,INOUT
	};
}
