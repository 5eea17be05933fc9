/*
 * Derives all four intrinsic sizes from the single measure method. Each default wraps the scope
 * together with its layout direction, wraps the child in a BoundedChild tagged with the requested
 * dimension and a Min or Max bound, and measures once.
 */
package unnamed;

public interface IntrinsicSizeMeasurer extends LayoutElement {
    MeasureOutcome measure(MeasuringScope scope, MeasuredChild measurable, long constraints);

    default int maxIntrinsicHeight(IntrinsicScope scope, MeasuredChild measurable, int i) {
        DirectionalScope directionalScope = new DirectionalScope(scope, scope.getLayoutDirection());
        SizeDimension dimension = SizeDimension.Height;
        SizeBound bound = SizeBound.Max;
        // Height queries pass the given size as the first constraints argument and read height;
        // width queries pass it as the second argument and read width.
        return measure(directionalScope, new BoundedChild(measurable, bound, dimension, 2), ConstraintsFactory.create(i, 0, 13)).height();
    }

    default int maxIntrinsicWidth(IntrinsicScope scope, MeasuredChild measurable, int i) {
        DirectionalScope directionalScope = new DirectionalScope(scope, scope.getLayoutDirection());
        SizeDimension dimension = SizeDimension.Width;
        SizeBound bound = SizeBound.Max;
        return measure(directionalScope, new BoundedChild(measurable, bound, dimension, 2), ConstraintsFactory.create(0, i, 7)).width();
    }

    default int minIntrinsicHeight(IntrinsicScope scope, MeasuredChild measurable, int i) {
        DirectionalScope directionalScope = new DirectionalScope(scope, scope.getLayoutDirection());
        SizeDimension dimension = SizeDimension.Height;
        SizeBound bound = SizeBound.Min;
        // The min and max variants differ only in the bound handed to the child, so any difference
        // comes from how the child answers.
        return measure(directionalScope, new BoundedChild(measurable, bound, dimension, 2), ConstraintsFactory.create(i, 0, 13)).height();
    }

    default int minIntrinsicWidth(IntrinsicScope scope, MeasuredChild measurable, int i) {
        DirectionalScope directionalScope = new DirectionalScope(scope, scope.getLayoutDirection());
        SizeDimension dimension = SizeDimension.Width;
        SizeBound bound = SizeBound.Min;
        return measure(directionalScope, new BoundedChild(measurable, bound, dimension, 2), ConstraintsFactory.create(0, i, 7)).width();
    }
}
