/*
 * Supplies one of three kinds of content for a module node, chosen by the variant fixed at
 * construction: a ModuleContentScope built over the module, a composite of the package fragment
 * providers of every module in its dependency list, or the scope of the module's root package.
 * getContent reads the module's state on each call, so the composite reflects the dependency list
 * as it is at that moment. The composite variant needs the module's dependencies to be set before
 * it is queried.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ModuleContent extends LambdaBase implements ContentSource {
   // Selects which of the three content lookups this instance performs.
   public final int variant;
   public final ModuleNode module;

   public ModuleContent(ModuleNode module, int variant) {
      super(0);
      this.variant = variant;
      this.module = module;
   }

   @Override
   public final Object getContent() {
      // Variant 0 builds a new scope, variant 1 builds a composite provider, and any other value
      // falls through to the root package scope.
      switch(this.variant) {
      case 0:
         return (ModuleContentScope)(new ModuleContentScope(this.module));
      case 1:
         ModuleNode node = this.module;
         ModuleDependencies dependencies = node.dependencies;
         CompositeFragmentProvider provider;
         if (dependencies != null) {
            List modules = (List)dependencies.modules;
            node.assertValid();
            modules.contains(node);
            Iterable iterable = (Iterable)modules;
            Iterator checkIterator = iterable.iterator();

            while(checkIterator.hasNext()) {
               ((ModuleNode)checkIterator.next()).getClass();
            }

            // The capacity comes from sizeOrDefault, with 10 as the fallback.
            Collection providers = (Collection)(new ArrayList((int)CollectionUtils.sizeOrDefault(iterable, 10)));
            Iterator iterator = iterable.iterator();

            // Providers are added in the order the dependency list yields its modules, and each
            // module's provider is null-checked before it is added.
            while(iterator.hasNext()) {
               FragmentProvider fragmentProvider = ((ModuleNode)iterator.next()).packageFragmentProvider;
               fragmentProvider.getClass();
               providers.add(fragmentProvider);
            }

            StringBuilder description = new StringBuilder("CompositeProvider@ModuleDescriptor for ");
            description.append(node.getName());
            provider = new CompositeFragmentProvider((List)providers, description.toString());
         } else {
            String name = node.getName().text;
            name.getClass();
            // Null dependencies mean the content was queried too early; if fail returns at all,
            // the method returns a null provider.
            Unreachable.fail("Dependencies of module ", name, " were not set before querying module content");
            provider = null;
         }

         return provider;
      default:
         return this.module.lookupPackage(NameConstants.ROOT).scope;
      }
   }
}
