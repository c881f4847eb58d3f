/*
 * Keeps an ordered set of class ids for the metadata, nullability, target, retention and
 * documented annotations, plus the class id of the repeatable meta-annotation, and tells whether a
 * reflected class is marked repeatable. The check passes each declared annotation through
 * ClassStructure.processAnnotation with a visitor that shares one boolean reference, then reads
 * that reference after all annotations are processed.
 */
package annotations

import classstructure.ClassStructure
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.name.ClassId
import reflectclass.ReflectedClass

public object AnnotationClassIds {
    @JvmField
    public final val topLevelClassIds: LinkedHashSet<ClassId> = LinkedHashSet<ClassId>().also { set ->
        for (fqName in listOf(
            JvmAnnotationNames.METADATA_FQ_NAME,
            JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
            JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
            JvmAnnotationNames.TARGET_ANNOTATION,
            JvmAnnotationNames.RETENTION_ANNOTATION,
            JvmAnnotationNames.DOCUMENTED_ANNOTATION
        )) {
            set.add(ClassId.topLevel(fqName))
        }
    }

    @JvmField
    public final val repeatableClassId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    @JvmStatic
    public fun getTopLevelClassIds(): LinkedHashSet<ClassId> = topLevelClassIds

    // Feeds every declared annotation of the class to a visitor that flags the repeatable meta-annotation.
    @JvmStatic
    public fun hasRepeatableAnnotation(klass: ReflectedClass): Boolean {
        // BooleanRef starts false, so a class with no declared annotations yields false.
        val result = Ref.BooleanRef()
        val visitor = RepeatableAnnotationVisitor(result)
        val annotations = klass.klass.declaredAnnotations
        for (annotation in annotations) {
            ClassStructure.processAnnotation(visitor, annotation)
        }
        return result.element
    }
}
