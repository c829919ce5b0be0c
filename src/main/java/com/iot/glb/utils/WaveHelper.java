package com.iot.glb.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.iot.glb.widght.WaveView;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates a WaveView: the wave flows sideways without end, the water rises from the bottom to
 * half height, and the amplitude swells and settles.
 */
public class WaveHelper {

    private final WaveView waveView;
    private AnimatorSet animatorSet;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
        initAnimation();
    }

    private void initAnimation() {
        List<Animator> animators = new ArrayList<>();

        ObjectAnimator waveShift = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        waveShift.setRepeatCount(ValueAnimator.INFINITE);
        waveShift.setDuration(1000);
        waveShift.setInterpolator(new LinearInterpolator());
        animators.add(waveShift);

        ObjectAnimator waterLevel = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, 0.5f);
        waterLevel.setDuration(10000);
        animators.add(waterLevel);

        ObjectAnimator amplitude = ObjectAnimator.ofFloat(waveView, "amplitudeRatio",
                0.0001f, waveView.getAmplitudeRatio());
        amplitude.setRepeatCount(ValueAnimator.INFINITE);
        amplitude.setRepeatMode(ValueAnimator.REVERSE);
        amplitude.setDuration(5000);
        animators.add(amplitude);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
    }

    public void startAnimation() {
        waveView.setShowWave(true);
        if (animatorSet != null && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    public void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.end();
        }
    }
}
