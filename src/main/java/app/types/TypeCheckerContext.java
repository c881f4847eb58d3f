/*
 * Declares the operations a type checker needs from its model of types, expressed over several
 * marker types imported here. The members are boolean tests on one or two values, int counts
 * paired with reads by index, and conversions from one marker type to another. Nothing here fixes
 * how the markers relate, so each implementation defines that relation, along with what nulls and
 * out-of-range indexes do.
 */
package app.types;

import typeinfo.MutableState;

import java.util.ArrayList;
import java.util.Collection;

import typecore.AttachmentDialogs;
import typecore.AttachmentMediaUtils;
import typecore.ChatViewModel3;
import typecore.FlexibleTypeRef;
import typecore.RigidType;
import typecore.TypeConstructorRef;
import typecore.TypeProjection;

import typemarkers.DateRange;
import typemarkers.DefaultStorage;
import typemarkers.FlexibleTypeMarker;
import typemarkers.MessageListDefaults;
import typemarkers.ProgressSnapshot;
import typemarkers.TypeParameterMarker;
import typemarkers.YearKey;

import typeargs.EditMode;

public interface TypeCheckerContext {
    /**
     * Counts for a MessageListDefaults value, the same type that getTypeArgument reads by index.
     */
    int argumentCount(MessageListDefaults argumentList);

    CapturedTypeConstructor captureOf(YearKey constructor);

    boolean isCaptured(DefaultStorage type);

    boolean isDenotable(DefaultStorage type);

    boolean isError(DateRange type);

    /**
     * One of several reads by int index. The interface sets no range for i, so which indexes are
     * valid and what happens outside them is up to each implementation.
     */
    MutableState getArgumentAsType(DateRange type, int i);

    AttachmentDialogs upperBound(FlexibleTypeMarker type);

    void initialize(FlexibleTypeMarker type);

    boolean isIntersection(ChatViewModel3 type);

    /**
     * addSubtype, initialize, registerSupertype and clearSupertypes are the only members that
     * return void, so they can act only on the implementation's state or on their arguments.
     */
    void addSubtype(DefaultStorage child, DateRange parent);

    MessageListDefaults lowerBound(DefaultStorage type);

    boolean equalTypes(DateRange a, DateRange b);

    TypeParameterMarker typeConstructorOf(YearKey constructor);

    boolean isSubtypeOf(MutableState a, DateRange b);

    DefaultStorage makeNullable(DefaultStorage type);

    boolean isRigid(RigidType type);

    /**
     * Takes a raw ArrayList, so the element type is not checked at compile time.
     */
    ChatViewModel3 intersectTypes(ArrayList types);

    FlexibleTypeMarker transformType(FlexibleTypeMarker type);

    RigidType typeOfArgument(EditMode argument);

    AttachmentMediaUtils getSupertypes(DefaultStorage type);

    int argumentsCount(FlexibleTypeMarker type);

    StateTypeSubstituter captureFromType(DefaultStorage type);

    boolean isStubType(FlexibleTypeMarker type);

    RigidType getTypeArgument(MessageListDefaults argumentList, int i);

    TypeConstructorRef asFlexibleType(DefaultStorage type);

    ChatViewModel3 intersectionOf(YearKey constructor);

    ProgressSnapshot rigidTypeOf(MutableState state);

    AttachmentDialogs upperBoundIfFlexible(FlexibleTypeRef type);

    boolean isMarkedNullable(DateRange type);

    boolean isSingleClassifier(FlexibleTypeMarker type);

    /**
     * possibleSupertypes and supertypesOf return raw Collections; the interface promises nothing
     * about order, duplicates or whether the result may be changed.
     */
    Collection possibleSupertypes(DateRange type);

    AttachmentDialogs lowerBoundIfFlexible(FlexibleTypeRef type);

    ChatViewModel3 withNullability(FlexibleTypeMarker type);

    int getParameterCount(DateRange type);

    boolean isNothing(DefaultStorage type);

    ProgressSnapshot asRigidType(RigidType type);

    TypeProjection asArgumentList(FlexibleTypeMarker type);

    boolean isInlineClass(FlexibleTypeMarker type);

    boolean isPrimitive(DateRange type);

    TypeConstructorRef replaceType(FlexibleTypeMarker type);

    YearKey typeConstructor(DefaultStorage type);

    boolean isIntersectionType(YearKey constructor);

    AttachmentDialogs getTypeParameter(DefaultStorage type);

    ChatViewModel3 makeDefinitelyNotNull(RigidType type);

    boolean isStarProjection(DefaultStorage type);

    RigidType getArgumentOrNull(FlexibleTypeMarker type, int i);

    AttachmentDialogs lowerTypeBound(AttachmentMediaUtils type);

    FlexibleTypeRef asFlexible(FlexibleTypeMarker type);

    boolean isFunctionType(DateRange type);

    AttachmentDialogs unwrapCapturedType(FlexibleTypeMarker type);

    boolean hasFlexibleBounds(DefaultStorage type);

    boolean isDynamic(DateRange type);

    boolean isTypeVariable(DefaultStorage type);

    RigidType getArgumentNullable(DefaultStorage type, int i);

    /**
     * Compares two DefaultStorage values, whereas equalTypes compares two DateRange values, so the
     * two cannot stand in for each other without a conversion.
     */
    boolean identicalArguments(DefaultStorage a, DefaultStorage b);

    Collection supertypesOf(DefaultStorage type);

    ChatViewModel3 intersect(DefaultStorage lower, DefaultStorage upper);

    AttachmentDialogs lowerBoundOrSelf(FlexibleTypeMarker type);

    boolean isCapturedStubType(DateRange type);

    void registerSupertype(DefaultStorage type);

    boolean isTypeParameterProjection(YearKey constructor);

    AttachmentDialogs withNullabilityFlag(DefaultStorage type, boolean markedNullable);

    boolean isAnyType(DateRange type);

    void clearSupertypes(DefaultStorage type);
}
