// Compile-time stand-in for Forge's @Mod annotation, which no registry here serves; it is left out of
// the jar, since the game's mod loader brings the real one.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the class that the mod loader constructs for the mod id given as its value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String value();
}
