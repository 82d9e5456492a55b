package app.util

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.e_2

/**
 * Adds [collection] to this one, reusing this set when it already is a [LinkedHashSet].
 */
inline fun <T> Collection<T>?.union(collection: Collection<T>): Collection<T>? {
    // An empty argument returns the receiver unchanged, even when it is null.
    if (collection.isEmpty()) return this
    if (this == null) return collection
    // A LinkedHashSet receiver is changed in place, so anyone holding it sees the additions.
    if (this is LinkedHashSet<T>) {
        addAll(collection)
        return this
    } else {
        val set = LinkedHashSet(this)
        set.addAll(collection)
        return set
    }
}

/**
 * Collects the non-null scopes, skipping [MemberScope.a_2.b].
 */
fun filterScopes(scopes: Iterable<MemberScope?>): e_2 {
    val result = e_2()
    for (scope in scopes) {
        if (scope != null && scope !== MemberScope.a_2.b) {
            result.add(scope)
        }
    }
    return result
}
