// Stand-in for Expo's Service marker interface (served only as Kotlin source inside an npm package).
package expo.modules.kotlin.services;

public interface Service {}
