/*
 * Creates a thread of a class in the Play services library by calling its non-public constructor
 * reflectively.
 */
package dynamite

/**
 * The "GmsDynamite" thread of play-services-basement (com.google.android.gms.dynamite.zza, package
 * private there), whose context class loader the dynamite loader uses.
 */
fun DynamiteThread(group: ThreadGroup, name: String): Thread {
    val constructor = Class.forName("com.google.android.gms.dynamite.zza")
        .getDeclaredConstructor(ThreadGroup::class.java, String::class.java)
    // Needed because the constructor is not public. A missing class or constructor throws instead
    // of returning.
    constructor.isAccessible = true
    return constructor.newInstance(group, name) as Thread
}
