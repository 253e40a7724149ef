package modifier

/** Composer.materialize under the name other callers use. */
typealias ModifierMaterializer = Modifiers
