/*
 * Base spec builder that supplies defaults. prepare does nothing, the none result is null, and
 * createPatch packs the config, the productized list and the attached list into a SpecPatch with
 * Defaults.EMPTY. Subclasses may override only prepare, since the other two are final.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSpecBuilder extends SpecBuilderBase {
  public AbstractSpecBuilder( SpecOwner owner , SpecDefinition req ) {
    super( owner , req );
  }

  @Override
  public void prepare( final SpecRequest req , final ArrayList attached ) {
  }

  @Override
  public final SpecResult createNoneResult() {
      return null;
  }
  @Override
  public final SpecPatch createPatch(
    final SpecContext ctx ,
    final ArrayList attached ,
    final SpecConfig req ,
    final List productized
  ) {
      return new SpecPatch( req , productized , attached , Defaults.EMPTY );
  }
}
