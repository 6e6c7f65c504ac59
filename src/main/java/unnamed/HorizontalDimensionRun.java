/*
 * Layout run for a guideline widget that resolves the guideline's single position node against the
 * parent's run on the axis chosen by orientation. connectDependencies picks one anchor. A begin
 * offset ties start to the parent's start. An end offset ties it to the parent's end with a
 * negated margin. Otherwise start is marked delegated, targets the parent's end, and update later
 * sets it as a percentage of that value. applyToWidget writes the resolved value to the horizontal
 * side for orientation 1 and to the vertical side otherwise.
 */
package unnamed;

public class HorizontalDimensionRun extends LayoutRun {
    public HorizontalDimensionRun(LayoutWidget constraintWidget) {
        super(constraintWidget);
        // Both of the widget's own runs are cleared before this run takes over its position.
        constraintWidget.horizontalRun.clear();
        constraintWidget.verticalRun.clear();
        // Requires a GuidelineWidget; any other LayoutWidget fails this cast.
        this.orientation = ((GuidelineWidget) constraintWidget).getOrientation();
    }

    @Override
    public void update(NodeDependency dependencyNode) {
        ResolutionNode targets = this.start;
        // Acts only while start is ready and not yet resolved, so repeated calls after resolution
        // do nothing.
        if (targets.ready && !targets.resolved) {
            // The first target is the parent node added in connectDependencies; for example, 801 *
            // 0.5 = 400.5, and adding 0.5 truncates to 401.
            ResolutionNode targets2 = (ResolutionNode) targets.targets.get(0);
            GuidelineWidget guideline = (GuidelineWidget) this.widget;
            // Position is the percentage of the parent's resolved value, rounded
            this.start.resolve((int) ((targets2.value * guideline.getRelativePercent()) + 0.5f));
        }
    }

    @Override
    public void connectDependencies() {
        GuidelineWidget guideline = (GuidelineWidget) this.widget;
        int relativeBegin = guideline.getRelativeBegin();
        int relativeEnd = guideline.getRelativeEnd();
        guideline.getRelativePercent();
        if (guideline.getOrientation() == 1) {
            if (relativeBegin != -1) {
                this.start.targets.add(this.widget.parent.horizontalRun.start);
                this.widget.parent.horizontalRun.start.dependencies.add(this.start);
                // The begin distance is stored as the margin as is, while the end case below
                // stores it negated, so an end of 20 becomes -20.
                this.start.margin = relativeBegin;
            } else if (relativeEnd != -1) {
                this.start.targets.add(this.widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependencies.add(this.start);
                this.start.margin = -relativeEnd;
            } else {
                ResolutionNode node = this.start;
                // A delegated start has no margin set here and is resolved later by update from
                // the parent end's value.
                node.delegated = true;
                node.targets.add(this.widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependencies.add(this.start);
            }
            // addDependency links the widget's own start and end nodes both ways: each is added to
            // start's dependencies and takes start as a target.
            addDependency(this.widget.horizontalRun.start);
            addDependency(this.widget.horizontalRun.end);
            return;
        }
        // Any orientation other than 1 uses the parent's vertical run, mirroring the branch above.
        if (relativeBegin != -1) {
            this.start.targets.add(this.widget.parent.verticalRun.start);
            this.widget.parent.verticalRun.start.dependencies.add(this.start);
            this.start.margin = relativeBegin;
        } else if (relativeEnd != -1) {
            this.start.targets.add(this.widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependencies.add(this.start);
            this.start.margin = -relativeEnd;
        } else {
            ResolutionNode node2 = this.start;
            node2.delegated = true;
            node2.targets.add(this.widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependencies.add(this.start);
        }
        addDependency(this.widget.verticalRun.start);
        addDependency(this.widget.verticalRun.end);
    }

    @Override
    public void applyToWidget() {
        // Orientation 1 writes the horizontal position, matching the horizontal-run branch in
        // connectDependencies.
        if (((GuidelineWidget) this.widget).getOrientation() == 1) {
            this.widget.setResolvedHorizontal(this.start.value);
        } else {
            this.widget.setResolvedVertical(this.start.value);
        }
    }

    @Override
    public void clear() {
        // Only start is cleared, since this class sets no other node.
        this.start.clear();
    }

    @Override
    public boolean isWrapSupported() {
        return false;
    }

    public final void addDependency(ResolutionNode target) {
        this.start.dependencies.add(target);
        target.targets.add(this.start);
    }
}
