/*
 * Models the pieces of a dependency container and its cycle check. Each component spec becomes a
 * node linked both ways to the nodes it uses, and DependencyCycleException carries the message for
 * a cycle that is found.
 */
package dependencies

/**
 * A component of the dependency container: the types it provides, how it is instantiated (0 = on
 * first use, others eagerly) and what it depends on.
 */
class ComponentSpec(
    val providedTypes: Set<Class<*>>,
    val instantiation: Int,
    val dependencies: Set<Dependency>,
) {
    /**
     * For example, Component<[class A]>{0, deps=[]} is a component created on first use with no
     * dependencies.
     */
    override fun toString(): String = "Component<$providedTypes>{$instantiation, deps=$dependencies}"
}

/** A dependency on a type: kind 0 optional, 1 required, 2 a set; injection 0 direct, 1 provider, 2 deferred. */
data class Dependency(val type: Class<*>, val kind: Int, val injection: Int)

/** A provided type as the cycle check keys it: alone, or as a member of a set. */
data class NodeKey(val type: Class<*>, val isSet: Boolean)

/** A component in the cycle check, with the edges to the nodes it uses and the nodes that use it. */
class ComponentNode(val component: ComponentSpec) {
    /**
     * Edges are kept in both directions, so the graph can be walked from its users or from its
     * providers.
     */
    val dependencies = HashSet<ComponentNode>()
    val dependents = HashSet<ComponentNode>()
}

class DependencyCycleException(message: String) : RuntimeException(message)
