/*
 * Maps animation time in [0,1] to an elastic curve: a decaying sine wave that oscillates near the
 * start, the end, or both. getInterpolation picks one of three curves by the EasingType given at
 * construction. Each curve takes the stored amplitude and period as its shape.
 */
package com.prinodor.changke.ui.live.view;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {  
      
    private EasingType.Type type;   
    private float amplitude;   
    private float period;  
      
    public ElasticInterpolator(EasingType.Type type, float amplitude, float period) {  
        this.type = type;  
        this.amplitude = amplitude;  
        this.period = period;  
    }  
  
    @Override
    public float getInterpolation(float t) {  
        if (type == EasingType.Type.IN) {  
            return in(t, amplitude, period);  
        } else if (type == EasingType.Type.OUT) {  
            return out(t, amplitude, period);  
        } else if (type == EasingType.Type.INOUT) {  
            return inout(t, amplitude, period);  
        }  
          
        // Reached only when type is null, so the animation stays at its start value.
        return 0;  
    }  
      
    private float in(float t, float a, float p) {  
        float s;  
          
            if (t == 0) return 0;  
              
            if (t >= 1){  
                return 1;  
            }  
              
            // A period of 0 falls back to 0.3.
            if (p == 0){  
                p = 0.3f;  
            }  
              
            // Any amplitude below 1 is raised to 1, which makes the phase shift s a quarter
            // period. Otherwise s comes from asin(1/a), which is valid because 1/a is at most 1
            // here.
            if (a == 0 || a < 1) {  
                a = 1;  
                s = p/4.0f;  
            } else {  
                s = (float)(p/(2 * Math.PI) * Math.asin(1 / a));  
            }  
              
            // Shifts t into [-1,0), so 2^(10t) grows from about 0.001 to 1 as the curve nears its
            // end.
            t--;  
            return - (float)(a * Math.pow(2, 10 * t) * Math.sin((t - s) * (2 * Math.PI)/ p));  
    }  
      
    private float out(float t, float a, float p) {  
        float s;  
          
            if (t == 0) return 0;  
              
            if (t >= 1) return 1;  
              
            if (p == 0){  
                p = 0.3f;  
            }  
              
            if(a == 0 || a < 1) {  
                a = 1;  
                s = p / 4.0f;   
            } else {  
                s = (float)(p / (2 * Math.PI) * Math.asin(1 / a));  
            }  
              
            // Worked case with a 1 and p 0.3: s is 0.075, and t 0.5 gives 2^-5 times sin(5π/6)
            // plus 1, about 1.0156, just past the end value.
            return (float)(a * Math.pow(2, -10 * t) * Math.sin((t - s) * (2 * Math.PI) / p) + 1);  
    }  
  
    private float inout(float t, float a, float p) {  
        float s;  
          
            if (t == 0) return 0;  
              
            if (t >= 1) return 1;  
              
            if (p == 0) {  
                // In-out defaults to a period 1.5 times longer, 0.45.
                p = 0.3f * 1.5f;  
            }  
              
            if (a == 0 || a < 1) {  
                a = 1;  
                s = p / 4.0f;  
            } else {  
                s = (float)(p / (2 * Math.PI) * Math.asin(1 / a));  
            }  
              
            // Time is doubled so each half of the curve spans a full unit. At t 0.5 the second
            // branch gives exactly 0.5, because s is chosen so that a times the sine term there is
            // -1.
            t *= 2;  
            if (t < 1) {  
                t--;  
                return (float)(-0.5 * (a * Math.pow(2, 10 * t) * Math.sin((t - s) * (2 * Math.PI) / p)));  
            } else {    
                t--;  
                return (float)(a * Math.pow(2, -10 * t) * Math.sin((t - s) * (2 * Math.PI) / p) * 0.5 + 1);  
            }  
    }  
  
}
