/*
 * Composite transition that holds child transitions and runs them either together or one after
 * another. Settings made on the group, such as duration, interpolator, propagation, path and
 * epicenter providers, targets, pause, resume and cancel, are pushed to each existing child, and
 * changeFlags records which of them to copy to children added later. For playback, runAnimators
 * starts the children and a shared ChildCountListener counts their ends to end the group. For
 * seeking, prepareAnimatorsForSeeking computes each child's offset and the total duration, which
 * setCurrentPlayTimeMillis uses to route play times to the children.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TransitionGroup extends Transition2 {

    /**
     * In sequential mode this order is both the play order and the order in which seek offsets are
     * assigned.
     */
    public ArrayList children = new ArrayList();
    /**
     * True by default; setOrdering(1) switches to sequential play.
     */
    public boolean playTogether = true;
    /**
     * Set to the child count in addChildListeners and decremented on each child end. The group
     * ends when it reaches zero.
     */
    public int unfinishedChildCount = 0;
    /**
     * Guards the group's start, so only the first child start triggers it.
     */
    public boolean started = false;
    // Bits: 1 interpolator, 2 propagation, 4 path provider, 8 epicenter provider
    public int changeFlags = 0;

    /**
     * A negative duration means none has been set, so it is not copied. For example, after
     * setInterpolator changeFlags has bit 1 set, so a child added later receives the group's
     * interpolator.
     */
    public TransitionGroup addChild(Transition2 transition) {
        attachChild(transition);
        if (duration >= 0) {
            transition.setDuration(duration);
        }
        if ((changeFlags & 1) != 0) {
            transition.setInterpolator(getInterpolator());
        }
        if ((changeFlags & 2) != 0) {
            transition.setPropagation(getPropagation());
        }
        if ((changeFlags & 4) != 0) {
            transition.setPathProvider(getPathProvider());
        }
        if ((changeFlags & 8) != 0) {
            transition.setEpicenterProvider(getEpicenterProvider());
        }
        return this;
    }

    /**
     * Sets the back-reference that setCurrentPlayTimeMillis checks to tell a nested group from a
     * top-level one.
     */
    public final void attachChild(Transition2 child) {
         children.add(child);
         child.parent = this;
    }

    public int getChildCount() {
        return children.size();
    }

    /**
     * An out-of-range index returns null instead of throwing.
     */
    public Transition2 getChildAt(int index) {
        if (index < 0 || index >= children.size()) {
            return null;
        }
        return (Transition2)children.get(index);
    }

    /**
     * 0 plays the children together and 1 in sequence; any other value throws.
     */
    public TransitionGroup setOrdering(int ordering) {
        switch (ordering) {
            case 1:
                playTogether = false;
                break;
            case 0:
                playTogether = true;
                break;
            default:
                throw new AndroidRuntimeException("Invalid parameter for TransitionSet "
                        + "ordering: " + ordering);
        }
        return this;
    }

    /**
     * Returns the last child whose offset is at most l, and relies on ascending offsets as set in
     * sequential mode. With offsets 0, 300 and 500, l = 400 gives 1 and l = 100 gives 0. An empty
     * group gives -1.
     */
    public final int findChildIndex(long l) {
        for (int i = 1; i < children.size(); i++) {
            if (((Transition2)children.get(i)).seekOffsetInParent > l) {
                return i - 1;
            }
        }
        return children.size() - 1;
    }

    @Override
    public void setCurrentPlayTimeMillis(long playTime, long lastPlayTime) {
        long totalMillis = getTotalDurationMillis();
        // A nested group skips calls where both times lie before 0 or both lie after the total,
        // since the move stays outside its range.
        if (parent != null) {
            if ((playTime < 0 && lastPlayTime < 0) || (playTime > totalMillis && lastPlayTime > totalMillis)) {
                return;
            }
        }

        boolean isReverse = playTime < lastPlayTime;

        if ((playTime >= 0 && lastPlayTime < 0) || (playTime <= totalMillis && lastPlayTime > totalMillis)) {
            ended = false;
            notifyListeners(Transition2.Event.START, isReverse);
        }

        // Together mode passes the same times to every child unchanged.
        if (playTogether) {
            for (int i = 0; i < children.size(); i++) {
                Transition2 child = (Transition2)children.get(i);
                child.setCurrentPlayTimeMillis(playTime, lastPlayTime);
            }
        } else {
            // Sequential mode starts from the child that was active at the previous time. It
            // converts times to child-local ones by subtracting that child's offset.
            int index = findChildIndex(lastPlayTime);
            if (playTime >= lastPlayTime) {
                // Moving forward advances children until one whose offset is past playTime. For
                // example, with offsets 0, 300 and 500, a move from 250 to 600 updates child 0
                // with 600/250, child 1 with 300/-50 and child 2 with 100/-250.
                for (; index < children.size(); index++) {
                    Transition2 child = (Transition2)children.get(index);
                    long startOffset = playTime - child.seekOffsetInParent;
                    if (startOffset < 0) {
                        break;
                    }
                    child.setCurrentPlayTimeMillis(startOffset, lastPlayTime - child.seekOffsetInParent);
                }
            } else {
                // Moving backward rewinds each child from the current one down. It stops at the
                // first child whose local time is not negative, which is the child now active.
                for (; index >= 0; index--) {
                    Transition2 child = (Transition2)children.get(index);
                    long startOffset = playTime - child.seekOffsetInParent;
                    long adjustedStartOffset = lastPlayTime - child.seekOffsetInParent;
                    child.setCurrentPlayTimeMillis(startOffset, adjustedStartOffset);
                    if (startOffset >= 0) {
                        break;
                    }
                }
            }
        }

        // Only a nested group reports END here. END fires when the time leaves the range forward
        // past the total or backward below zero, and ended is set only in the forward case.
        if (parent != null) {
            if ((playTime > totalMillis && lastPlayTime <= totalMillis) || (playTime < 0 && lastPlayTime >= 0)) {
                if (playTime > totalMillis) {
                    ended = true;
                }
                notifyListeners(Transition2.Event.END, isReverse);
            }
        }
    }

    @Override
    public TransitionGroup addListener(Transition2.EventListener listener) {
        return (TransitionGroup)super.addListener(listener);
    }

    @Override
    public TransitionGroup removeListener(Transition2.EventListener listener) {
        return (TransitionGroup)super.removeListener(listener);
    }

    @Override
    public TransitionGroup addTarget(View target) {
        for (int i = 0; i < children.size(); i++) {
            ((Transition2)children.get(i)).addTarget(target);
        }
        return (TransitionGroup)super.addTarget(target);
    }

    @Override
    public TransitionGroup removeTarget(View view) {
        for (int i = 0; i < children.size(); i++) {
            ((Transition2)children.get(i)).removeTarget(view);
        }
        return (TransitionGroup) super.removeTarget(view);
    }

    /**
     * Children are updated only when the group's duration after super.setDuration is non-negative,
     * so a negative value leaves them unchanged.
     */
    @Override
    public TransitionGroup setDuration(long duration) {
        super.setDuration(duration);
        if (this.duration >= 0) {
            if (children != null) {
                int numTransitions = children.size();
                for (int i = 0; i < numTransitions; ++i) {
                    ((Transition2) children.get(i)).setDuration(duration);
                }
            }
        }
        return this;
    }

    @Override
    public TransitionGroup setInterpolator(TimeInterpolator interpolator) {
        // Recording the flag lets addChild give this interpolator to children added later.
        changeFlags |= 1;
        if (children != null) {
            int numTransitions = children.size();
            for (int i = 0; i < numTransitions; ++i) {
                ((Transition2) children.get(i)).setInterpolator(interpolator);
            }
        }
        return (TransitionGroup) super.setInterpolator(interpolator);
    }

    /**
     * One instance is shared by all children. The first child start starts the group and the last
     * child end ends it.
     */
    public static class ChildCountListener extends TransitionEventAdapter {
        public TransitionGroup transitionSet;

        public ChildCountListener(TransitionGroup transitionSet) {
            this.transitionSet = transitionSet;
        }

        @Override
        public void onTransitionStart(Transition2 transition) {
            if (!transitionSet.started) {
                transitionSet.start();
                transitionSet.started = true;
            }
        }

        @Override
        public void onTransitionEnd(Transition2 transition) {
            TransitionGroup transitionSet = this.transitionSet;
            transitionSet.unfinishedChildCount--;
            if (transitionSet.unfinishedChildCount == 0) {
                transitionSet.started = false;
                transitionSet.end();
            }
            // Each child drops the listener once it ends, so the next run registers a fresh one in
            // addChildListeners.
            transition.removeListener(this);
        }
    }

    @Override
    public void runAnimators() {
        // With no children the group starts and ends at once, so its listeners still see both
        // events.
        if (children.isEmpty()) {
            start();
            this.end();
            return;
        }
        // The listeners and the counter must be in place before any child runs, so that no child
        // end is missed.
        addChildListeners();
        if (!playTogether) {
            // Chain the children so each one starts when the previous one ends
            for (int i = 1; i < children.size(); i++) {
                Transition2 previous = (Transition2)children.get(i - 1);
                Transition2 next = (Transition2)children.get(i);
                // Each link removes itself after firing, so the chain advances once per run.
                previous.addListener(new TransitionEventAdapter() {
                    @Override
                    public void onTransitionEnd(Transition2 transition) {
                        next.runAnimators();
                        transition.removeListener(this);
                    }
                });
            }

            Transition2 first = (Transition2)children.get(0);
            if (first != null) {
                first.runAnimators();
            }
        } else {
            // Every child starts now. The group ends when the shared counter reaches zero.
            for (Transition2 child : (ArrayList<Transition2>)children) {
                child.runAnimators();
            }
        }
    }

    public final void addChildListeners() {
        ChildCountListener listener = new ChildCountListener(this);
        for (Transition2 transition : (ArrayList<Transition2>)children) {
            transition.addListener(listener);
        }
        // Set after the listeners are added. For example, three children give 3, and the third
        // onTransitionEnd ends the group.
        unfinishedChildCount = children.size();
    }

    @Override
    public void cancel() {
        super.cancel();
        int numChildren = children.size();
        for (int i = 0; i < numChildren; ++i) {
            ((Transition2) children.get(i)).cancel();
        }
    }

    /**
     * Recomputes totalDuration from zero. Together mode takes the longest child; sequential mode
     * sums the children and records each one's start offset. For example, children of 300, 200 and
     * 400 ms give offsets 0, 300 and 500 with a total of 900, or a total of 400 when played
     * together.
     */
    @Override
    public void prepareAnimatorsForSeeking() {
        totalDuration = 0L;
        TransitionEventAdapter listener = new TransitionEventAdapter() {
            @Override
            public void onTransitionCancel(Transition2 transition) {
                // A cancelled child is removed. When no remaining child has animators, the group
                // reports CANCEL and then END itself.
                children.remove(transition);
                if (!hasAnimators()) {
                    notifyListeners(Transition2.Event.CANCEL, false);
                    ended = true;
                    notifyListeners(Transition2.Event.END, false);
                }
            }
        };
        for (int i = 0; i < children.size(); i++) {
            Transition2 child = (Transition2)children.get(i);
            child.addListener(listener);
            child.prepareAnimatorsForSeeking();
            long childDuration = child.getTotalDurationMillis();
            if (playTogether) {
                totalDuration = Math.max(totalDuration, childDuration);
            } else {
                child.seekOffsetInParent = totalDuration;
                totalDuration += childDuration;
            }
        }
    }

    @Override
    public void captureStartValues(CapturedValues transitionValues) {
        // A view is captured only if both the group and the child accept it, and each child that
        // captures is recorded in targetedTransitions.
        if (isValidTarget(transitionValues.view)) {
            for (Transition2 child : (ArrayList<Transition2>)children) {
                if (child.isValidTarget(transitionValues.view)) {
                    child.captureStartValues(transitionValues);
                    transitionValues.targetedTransitions.add(child);
                }
            }
        }
    }

    /**
     * An empty group returns false.
     */
    @Override
    public boolean hasAnimators() {
        for (int i = 0; i < children.size(); i++) {
            if (((Transition2)children.get(i)).hasAnimators()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void captureEndValues(CapturedValues transitionValues) {
        if (isValidTarget(transitionValues.view)) {
            for (Transition2 child : (ArrayList<Transition2>)children) {
                if (child.isValidTarget(transitionValues.view)) {
                    child.captureEndValues(transitionValues);
                    transitionValues.targetedTransitions.add(child);
                }
            }
        }
    }

    /**
     * Seeking needs every child to support it, so an empty group returns true.
     */
    @Override
    public boolean isSeekingSupported() {
        int numChildren = children.size();
        for (int i = 0; i < numChildren; ++i) {
            if (!((Transition2) children.get(i)).isSeekingSupported()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void pause(View sceneRoot) {
        super.pause(sceneRoot);
        int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            ((Transition2) children.get(i)).pause(sceneRoot);
        }
    }

    @Override
    public void resume(View sceneRoot) {
        super.resume(sceneRoot);
        int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            ((Transition2) children.get(i)).resume(sceneRoot);
        }
    }

    @Override
    public void capturePropagationValues(CapturedValues transitionValues) {
        super.capturePropagationValues(transitionValues);
        int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            ((Transition2) children.get(i)).capturePropagationValues(transitionValues);
        }
    }

    @Override
    public Transition2 clone() {
        TransitionGroup transitionSet = (TransitionGroup) super.clone();
        // A fresh list keeps the copy from sharing children with this group. Each child is cloned
        // and attached, so its parent is the copy.
        transitionSet.children = new ArrayList();
        int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitionSet.attachChild(((Transition2) children.get(i)).clone());
        }
        return transitionSet;
    }

    @Override
    public void createAnimators(ViewGroup sceneRoot, CapturedValuesMaps startValues,
                  CapturedValuesMaps endValues,
                  ArrayList startValuesList,
                  ArrayList endValuesList) {
        // The group's start delay is added to every child in together mode but only to the first
        // child in sequential mode, since later children start from the chain. For example, a
        // group delay of 100 and a first-child delay of 50 give 150.
        long startDelay = getStartDelay();
        int numTransitions = children.size();
        for (int i = 0; i < numTransitions; i++) {
            Transition2 child = (Transition2) children.get(i);
            if (startDelay > 0 && (playTogether || i == 0)) {
                long childStartDelay = child.getStartDelay();
                if (childStartDelay > 0) {
                    child.setStartDelay(childStartDelay + startDelay);
                } else {
                    child.setStartDelay(startDelay);
                }
            }
            child.createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
        }
    }

    @Override
    public void setPropagation(PropagationPolicy transitionPropagation) {
        super.setPropagation(transitionPropagation);
        // Recorded so that addChild passes this propagation on to children added later.
        changeFlags |= 2;
        int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            ((Transition2) children.get(i)).setPropagation(transitionPropagation);
        }
    }

    @Override
    public void setPathProvider(PathProvider origin) {
        super.setPathProvider(origin);
        changeFlags |= 4;
        if (children != null) {
            for (int i = 0; i < children.size(); ++i) {
                ((Transition2) children.get(i)).setPathProvider(origin);
            }
        }
    }

    @Override
    public void setEpicenterProvider(Transition2.EpicenterProvider epicenterCallback) {
        super.setEpicenterProvider(epicenterCallback);
        changeFlags |= 8;
        int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            ((Transition2) children.get(i)).setEpicenterProvider(epicenterCallback);
        }
    }

    @Override
    public String toString(String prefix) {
        // Each child is printed on its own line with two more spaces of indent, so nested groups
        // read as a tree.
        String result = super.toString(prefix);
        for (int i = 0; i < children.size(); ++i) {
            result += "\n";
            result += ((Transition2) children.get(i)).toString(prefix + "  ");
        }
        return result;
    }

    /**
     * Stores only the group's own delay; createAnimators pushes it to the children.
     */
    @Override
    public TransitionGroup setStartDelay(long startDelay) {
        return (TransitionGroup) super.setStartDelay(startDelay);
    }
}
