/*
 * Holds two shared static specs, each constructed with 27.
 */
package unnamed;

public final class RenderSpecs {
  public final static IndexedFactory intSpec = new IndexedFactory(27);
  public final static IndexedSpec textSpec = new IndexedSpec(27);
}
