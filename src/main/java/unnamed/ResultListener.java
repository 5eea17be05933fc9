/*
 * A listener interface extending mv0 that receives ny2 values through onResult.
 */
package unnamed;

public interface ResultListener extends mv0 {
    public void onResult(ny2 result);
}
