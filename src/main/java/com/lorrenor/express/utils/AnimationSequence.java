package com.lorrenor.express.utils;

import android.animation.ValueAnimator;
import android.util.Pair;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

/**
 * Plays queued steps one at a time. A step is either a Lottie animation or a hide/show marker,
 * which only changes the view's visibility and moves straight on.
 */
public class AnimationSequence {

	// Markers queued in place of an animation path
	private static final String HIDE = "//hide//";
	private static final String SHOW = "//show//";

	private List<Pair<View, String>> queue = new LinkedList<>();
	private Pair<View, String> carriedPair = null;
	private boolean looping = false;
	private boolean running = false;

	public AnimationSequence() {
	}

	private boolean hasQueued() {
		return queue.size() > 0;
	}

	private void runNext() {

		if (queue.size() == 0) {
			return;
		}
		Pair<View, String> vs = queue.remove(0);
		Timber.i("Running %s", describe(vs));
		if (HIDE.equals(vs.second)) {
			vs.first.setVisibility(View.INVISIBLE);
			// A marker finishes at once, so the next step runs right away. A run of consecutive
			// markers is handled by recursion.
			if (hasQueued()) {
				runNext();
			} else {
				running = false;
			}
		} else if (SHOW.equals(vs.second)) {
			vs.first.setVisibility(View.VISIBLE);
			if (hasQueued()) {
				runNext();
			} else {
				running = false;
			}
		} else if (vs.first instanceof LottieAnimationView) {
			LottieAnimationView animationView = (LottieAnimationView) vs.first;
			animationView.setAnimation(vs.second);
			animationView.setProgress(0f);
			animationView.setVisibility(View.VISIBLE);
			// Only the final step may loop, and only when looping is on. Earlier steps must end so
			// the listener can hand off.
			animationView.loop(!hasQueued() && this.looping);
			animationView.playAnimation();
			animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(final ValueAnimator animation) {
					// The next step starts at 95% progress instead of waiting for the end. On a
					// looping last step the listener stays attached, so steps appended later are
					// picked up the next time progress passes 0.95.
					if ((Float) animation.getAnimatedValue() >= 0.95f) {
						if (hasQueued()) {
							animationView.removeUpdateListener(this);
							runNext();
						} else if (!AnimationSequence.this.looping) {
							animationView.removeUpdateListener(this);
							running = false;
						}
					}
				}
			});
		}
	}

	// Describes a queued step by its path or marker and the view's resource name
	private String describe(Pair<View, String> vs) {
		// The view needs a resource id, because getResourceEntryName throws
		// Resources.NotFoundException for an id it cannot resolve.
		return "'" + vs.second + "' on '" + vs.first.getResources().getResourceEntryName(vs.first.getId());
	}

	public void start() {
		// An empty sequence is not running, so appendTo starts it once steps arrive.
		running = hasQueued();
		if (hasQueued()) {
			runNext();
		}
	}

	/**
	 * Moves this sequence's steps onto the other one and replaces whatever it still had queued.
	 * The other's carried pair, if any, goes first. Afterwards this sequence is empty and not
	 * looping.
	 */
	public void appendTo(AnimationSequence sequence) {
		Timber.i("Appending " + this + " to " + sequence);
		// 1. Clear the other animation sequence...
		sequence.queue.clear();
		// 2. Add the other's carried pair as the head item...
		if (sequence.carriedPair != null) {
			sequence.queue.add(sequence.carriedPair);
		}
		// 3. Add all the queued animations..
		sequence.queue.addAll(this.queue);
		// 4. Carry my next-up pair...
		sequence.carriedPair = this.carriedPair;
		// 5. Carry my looping flag...
		sequence.looping = this.looping;
		// 6. Clear my queue and turn off looping
		this.queue.clear();
		this.looping = false;
		// 7. Ensure that the other animation is started...
		if (!sequence.running) {
			sequence.start();
		}
	}

	public AnimationSequence setLooping(boolean on) {
		this.looping = on;
		return this;
	}

	public AnimationSequence addAnimation(LottieAnimationView animation, String path) {
		queue.add(Pair.create(animation, path));
		return this;
	}

	public AnimationSequence addHide(View v) {
		queue.add(Pair.create(v, HIDE));
		return this;
	}

	public AnimationSequence addShow(View v) {
		queue.add(Pair.create(v, SHOW));
		return this;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("[");
		if (queue != null && queue.size() > 0) {
			for (Pair<View, String> vs : queue) {
				builder.append(describe(vs));
				builder.append(", ");
			}
			// Drops the trailing ", ".
			builder.delete(builder.length() - 2, builder.length());
		}
		builder.append("]");
		return builder.toString();
	}

}
