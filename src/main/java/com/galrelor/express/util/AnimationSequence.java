/*
 * Plays a queue of steps on views one after another: a step shows or hides a view at once, or
 * plays a Lottie animation from a named file. The builder methods append steps, begin starts the
 * chain, and each animation hands off to the next step once it is 95% through. cancelAndAppend
 * moves one sequence's pending steps into another, replacing that one's queue behind its cancel
 * step, so a new chain can take over from one already playing.
 */
package com.galrelor.express.util;

import android.animation.ValueAnimator;
import android.util.Pair;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class AnimationSequence {

    /**
     * Marker strings stored in place of a file name, so the same pair list holds visibility steps
     * and animation steps.
     */
    private static final String SHOW_ANIM = "//show//";
    private static final String HIDE_ANIM = "//hide//";
    /**
     * Animated value at which a step counts as finished and the next one starts, so chained
     * animations overlap slightly instead of waiting for the very last frame.
     */
    private static final float BASICALLY_DONE = 0.95f;
    private List<Pair<View, String>> sequence = new LinkedList<>();
    private Pair<View, String> onCancel = null;
    private boolean loopLast = false;
    /**
     * True from begin until the last step finishes; cancelAndAppend only calls begin when this is
     * false, so an active chain is extended rather than restarted.
     */
    private boolean running = false;

    private boolean hasNext() {
        return sequence.size() > 0;
    }

    private void runSequence() {
        if(sequence.size() == 0) {
            return;
        }

        // Steps are consumed as they run, so hasNext and toString only ever see the steps still
        // waiting.
        final Pair<View, String> pair = sequence.remove(0);

        // Logging names each view in the sequence by its resource id when it has one.
        Timber.v("Running %s", toString(pair));
        // Show and hide steps finish at once and recurse straight into the next step, so a run of
        // them is applied in a single call until an animation step or the end of the queue.
        if(HIDE_ANIM.equals(pair.second)) {
            pair.first.setVisibility(View.INVISIBLE);
            if(hasNext()) {
                runSequence();
            } else {
                running = false;
            }
        } else if(SHOW_ANIM.equals(pair.second)) {
            pair.first.setVisibility(View.VISIBLE);
            if(hasNext()) {
                runSequence();
            } else {
                running = false;
            }
        } else if(pair.first instanceof LottieAnimationView){
            final LottieAnimationView animationView = (LottieAnimationView) pair.first;
            animationView.setAnimation(pair.second);
            animationView.setProgress(0.0f);
            animationView.setVisibility(View.VISIBLE);
            // Only the last one may loop
            animationView.loop(!hasNext() && loopLast);
            animationView.playAnimation();

            // The listener removes itself before handing off, so each step advances the chain
            // once; when the last step loops, the listener stays attached, running stays true, and
            // steps appended later take over the next time the loop passes 95%.
            animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if((float) animator.getAnimatedValue() >= BASICALLY_DONE) {

                        if(hasNext()) {
                            animationView.removeUpdateListener(this);
                            runSequence();
                        } else {
                            if(!loopLast) {
                                animationView.removeUpdateListener(this);
                                running = false;
                            }
                        }
                    }
                }
            });
        }
    }

    public void begin() {
        // An empty sequence is not running, so cancelAndAppend begins it once steps arrive.
        running = hasNext();
        if(hasNext()) {
            runSequence();
        }
    }

    public void cancelAndAppend(AnimationSequence other) {
        Timber.v("Appending " + this + " to " + other);
        other.sequence.clear();
        if(other.onCancel != null) {
            other.sequence.add(other.onCancel);
        }

        other.sequence.addAll(this.sequence);
        other.onCancel = this.onCancel;

        other.loopLast = this.loopLast;
        this.sequence.clear();
        this.loopLast = false; // Important to clear this as well!

        if(!other.running) {
            other.begin();
        }
    }

    public AnimationSequence onCancel(@NotNull LottieAnimationView view, @NotNull String animationFileName) {
        onCancel = Pair.create(view, animationFileName);
        return this;
    }

    public AnimationSequence thenAnimate(@NotNull LottieAnimationView view, @NotNull String animationFileName) {
        sequence.add(Pair.create(view, animationFileName));
        return this;
    }

    public AnimationSequence thenHide(@NotNull View view) {
        sequence.add(Pair.create(view, HIDE_ANIM));
        return this;
    }

    public AnimationSequence thenShow(@NotNull View view) {
        sequence.add(Pair.create(view, SHOW_ANIM));
        return this;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        if(sequence != null && sequence.size() > 0) {
            for(Pair<View, String> pair : sequence) {
                builder.append(toString(pair));
                builder.append(", ");
            }
            builder.delete(builder.length() - 2, builder.length());
        }
        builder.append("]");
        return builder.toString();
    }

    private String toString(Pair<View, String> pair) {
        StringBuilder sb = new StringBuilder();
        sb.append("'");
        sb.append(pair.second);
        sb.append("'");
        sb.append(" on ");
        sb.append("'");
        // getResourceEntryName throws when the view has no id, so such a view is logged without a name.
        sb.append(pair.first.getId() == View.NO_ID ? "no id"
                : pair.first.getResources().getResourceEntryName(pair.first.getId()));
        return sb.toString();
    }

    public AnimationSequence loopLast(boolean bool) {
        loopLast = bool;
        return this;
    }
}
