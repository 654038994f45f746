package unnamed;

/** A package whose modules are provided through the PackageModuleHolder. */
public interface ModuleProviderPackage extends ModulePackage {}
