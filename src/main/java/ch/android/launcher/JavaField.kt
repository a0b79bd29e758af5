/*
 * Wraps a reflective lookup of a declared field and makes it accessible.
 */
package ch.android.launcher

class JavaField<T>(val targetObject: Any, fieldName: String, targetClass: Class<*> = targetObject::class.java) {

    val field = targetClass.getDeclaredField(fieldName).apply { isAccessible = true }

}
