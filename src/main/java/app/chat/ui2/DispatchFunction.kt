/*
 * Bundles many unrelated zero-argument actions into one () -> Any? object. The name value picks
 * the branch, and receiver and param1 are cast to whatever that branch needs. Some branches do
 * type-resolution work: substituting overridden functions, building a type-alias constructor,
 * resolving built-in types, loading annotations, refining types and rebuilding a Java class scope.
 * Others are UI callbacks that forward an attachment, user, option or mate. The casts are
 * unchecked, so each name must be paired with matching values. Any name outside 0..16 falls to the
 * scope-rebuilding branch.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import annotationimpl.EntryFormatter
import annotations.AnnotatedImpl
import annotations.Annotations
import checker.CapturedTypeConstructor
import checker.TypeRefiner
import co.landero.luzia.core.navigation.usersession.NewGroup
import descriptorimpl.ConstructorImpl
import descriptorimpl.FunctionImpl
import descriptorimpl.NonRootDeclaration
import descriptorimpl.ReceiverParameterImpl
import descriptorimpl.TypeAliasConstructorImpl
import descriptorimpl.TypeAliasImpl
import descriptors.ClassDeclaration
import descriptors.Modality
import deserialized.DeserializedClass
import deserialized.DeserializedTypeAlias
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.User
import javacontext.LazyJavaContext
import javaload.BuiltInTypeRef
import javaresolve.JavaComponents
import javascope.LazyJavaClassScope
import listing.ListEntry
import app.solvilia.Mate
import mates.MateEntry
import mates.MateItem
import metadata.ProtoEntry
import typemodel.TypeMarker
import types.LazyType
import types.TypeSubstitutor
import types.UnwrappedType
import utils.CompactList

class DispatchFunction(
    val name: Int,
    private val receiver: Any?,
    private val param1: Any?,
) : () -> Any? {

    /**
     * Builds the branch 1 action, with the substitutor as receiver and the function as param1.
     */
    constructor(function: FunctionImpl, substitutor: TypeSubstitutor) : this(1, substitutor, function)

    override fun invoke(): Any? = when (name) {
        // Each overridden descriptor is substituted with the receiver substitutor in iteration
        // order and collected into a CompactList. A function with no overridden descriptors yields
        // an empty list.
        1 -> {
            val result = CompactList<Any?>()
            for (overridden in (param1 as FunctionImpl).overriddenDescriptors()) {
                result.add(overridden.substitute(receiver as TypeSubstitutor))
            }
            result
        }
        // Creates a constructor for the type alias that wraps the underlying constructor. It
        // reuses that constructor's annotations and kind and takes the alias's source.
        2 -> {
            val constructor = receiver as TypeAliasConstructorImpl
            val storageManager = constructor.storageManager
            val underlying = param1 as ConstructorImpl
            val annotations = (underlying as AnnotatedImpl).annotations
            val underlyingFunction = underlying as FunctionImpl
            val kind = underlyingFunction.kind
            val typeAlias = constructor.typeAlias
            val source = (typeAlias as NonRootDeclaration).source
            val created: FunctionImpl = TypeAliasConstructorImpl(
                storageManager,
                constructor.typeAlias,
                underlying,
                constructor,
                annotations,
                kind,
                source
            )
            val deserializedAlias = typeAlias as DeserializedTypeAlias
            // If the alias has no class descriptor, no substitutor is built. The branch then
            // returns null, and the constructor created above is never initialized.
            val substitutor = if (deserializedAlias.classDescriptor() == null) {
                null
            } else {
                TypeSubstitutor.create(deserializedAlias.expandedType())
            }
            if (substitutor == null) {
                null
            } else {
                val dispatchReceiver = underlyingFunction.dispatchReceiverParameter
                // An absent dispatch receiver stays null. Each context receiver is substituted
                // with the same substitutor.
                val substitutedDispatchReceiver = if (dispatchReceiver != null) {
                    (dispatchReceiver as ReceiverParameterImpl).substitute(substitutor)
                } else {
                    null
                }
                val contextReceivers = underlyingFunction.contextReceiverParameters.map {
                    (it as ReceiverParameterImpl).substitute(substitutor)
                }
                val aliasImpl = typeAlias as TypeAliasImpl
                // Passes a null first argument, the alias's own type parameters, this
                // constructor's value parameters and return type, FINAL modality and the alias's
                // visibility. The returnType!! call throws if the return type is unset.
                created.initialize(
                    null,
                    substitutedDispatchReceiver,
                    contextReceivers,
                    aliasImpl.declaredTypeParameters(),
                    constructor.valueParameters(),
                    constructor.returnType!!,
                    Modality.FINAL,
                    aliasImpl.visibility
                )
                created
            }
        }
        // Looks up the built-in class named by the reference in the module's built-ins and returns
        // its default type.
        3 -> (receiver as LazyJavaContext).components.module.builtIns
            .builtInClassByName((param1 as BuiltInTypeRef).name).defaultType
        4 -> {
            val context = receiver as LazyJavaContext
            val additionalAnnotations = param1 as Annotations
            // Passes the context's current default qualifiers and the extra annotations to the
            // resolver and returns what it resolves.
            context.components.annotationTypeQualifierResolver
                .resolveDefaultQualifiers(context.defaultTypeQualifiers.value, additionalAnnotations)
        }
        5 -> (receiver as (Attachment) -> Unit).invoke(param1 as Attachment)
        6 -> {
            val owner = receiver as DeserializedClass
            val loader = owner.context.components.annotationLoader
            // Loads the entry's annotations within the owner's proto container and collects them
            // into a List.
            loader.loadAnnotations(owner.protoContainer, param1 as ProtoEntry).toList()
        }
        7 -> {
            // Runs the lazy type's computation directly, then refines the resulting type with the
            // receiver.
            val type = (param1 as LazyType).computation.invoke() as TypeMarker
            (receiver as TypeRefiner).refineType(type)
        }
        8 -> {
            // A null supertype list is treated as empty and gives an empty result. Otherwise each
            // supertype is refined with param1, keeping the order.
            val supertypes = (receiver as CapturedTypeConstructor).supertypes.value as List<UnwrappedType>?
                ?: emptyList()
            supertypes.map { it.refine(param1 as TypeRefiner) }
        }
        9 -> (receiver as (User) -> Unit)((param1 as Member).user)
        // Resets the text state before calling receiver, so the callback already sees the cleared
        // field.
        10 -> {
            (param1 as MutableState<String>).value = ""
            (receiver as () -> Unit)()
        }
        11 -> (receiver as (Option) -> Unit)(param1 as Option)
        // Renders an annotation-style string: "@", the class's canonical name, then the map
        // entries formatted by EntryFormatter, comma-separated inside parentheses. An empty map
        // leaves just "()" after the name.
        12 -> {
            val map = param1 as Map<*, *>
            val clazz = receiver as Class<*>
            "@${clazz.canonicalName}${map.entries.joinToString(", ", "(", ")", transform = EntryFormatter)}"
        }
        13 -> (receiver as (Any?) -> Unit)((param1 as ListEntry).value)
        14 -> (receiver as (Option) -> Unit)(param1 as Option)
        0 -> {
            // receiver: ChatViewModel2
            // param1: NewGroup, whose source and messages start the screen
            val event = param1 as NewGroup
            (receiver as ChatViewModel2).handleAction(
                OnCreate(
                    event.screenSource.source,
                    event.messagesToShare
                )
            )
            Unit
        }
        15 -> {
            val mate: Mate = receiver as MateItem
            // A disabled mate is ignored. The callback runs only when isEnabled is true, and the
            // branch yields Unit either way.
            if (mate.isEnabled) (param1 as (Mate) -> Unit)(mate)
            Unit
        }
        16 -> {
            val mate: Mate = receiver as MateEntry
            // Applies the same enabled check as the previous branch, for a MateEntry.
            if (mate.isEnabled) (param1 as (Mate) -> Unit)(mate)
            Unit
        }
        else -> {
            // Rebuilds the context from copied components for the given class
            val scope = receiver as LazyJavaClassScope
            val context = scope.context
            val components = context.components
            // Builds the new JavaComponents from the existing context's components, passed
            // argument by argument in constructor order.
            val newComponents = JavaComponents(
                components.storageManager,
                components.finder,
                components.kotlinClassFinder,
                components.deserializedDescriptorResolver,
                components.signaturePropagator,
                components.errorReporter,
                components.javaPropertyInitializerEvaluator,
                components.samConversionResolver,
                components.sourceElementFactory,
                components.moduleClassResolver,
                components.packagePartProvider,
                components.supertypeLoopChecker,
                components.lookupTracker,
                components.module,
                components.reflectionTypes,
                components.annotationTypeQualifierResolver,
                components.signatureEnhancement,
                components.javaClassesTracker,
                components.settings,
                components.kotlinTypeChecker,
                components.javaTypeEnhancementState,
                components.javaModuleResolver
            )
            // The new context keeps the old type-parameter resolver and default-qualifier
            // delegate.
            val newContext = LazyJavaContext(
                newComponents,
                context.typeParameterResolver,
                context.delegateForDefaultTypeQualifiers
            )
            val containingDeclaration = scope.containingDeclaration
            val ownerClass = param1 as ClassDeclaration
            // The new scope keeps the original containing declaration and Java class but takes
            // param1 as its owner class.
            LazyJavaClassScope(newContext, containingDeclaration, scope.jClass, ownerClass)
        }
    }
}
