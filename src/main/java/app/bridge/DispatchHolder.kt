/*
 * Lets one class fill many unrelated roles: the constructor sets `kind` and stores the object that
 * role works on in `payload`. Each method casts `payload` to the type its role expects, so a
 * method may only be called on an instance built for that role. The roles include writing values
 * to a Parcel, a linked stack of tree nodes, an overscroll animation, syncing repository lists,
 * reading camera characteristics, and cleaning up after a failed camera session. The
 * FunctionBuilder setters ignore their arguments and return this, so `build` yields whatever
 * declaration `payload` already holds.
 */
package app.bridge

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Handler
import android.os.Parcel
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import app.annotations.AnnotationSet
import app.bestie.LannoTorRepository
import app.camera.CameraSession
import app.camera.ZoomSupport
import app.camera.compat.CharacteristicsCompat
import app.camera.compat.DeviceCompatApi24
import app.camera.compat.DeviceCompatApi28
import app.camera.config.RequestOptionsBuilder
import app.lannotor.LannoTorRepositoryImpl
import app.lannotor.PersonalityRepositoryImpl
import app.database.query.PersonalityEntity
import app.descriptors.CallableKind
import app.descriptors.ClassDeclaration
import app.descriptors.FunctionBuilder
import app.descriptors.FunctionDeclaration
import app.descriptors.ModalityKind
import app.descriptors.ReceiverParameter
import app.descriptors.VisibilityKind
import app.errors.ErrorFunctionDeclaration
import app.flow.MappedFlow
import app.fragment.FragmentInfo
import app.fragment.FragmentListener
import app.futures.FutureListener
import app.graph.NeighborSource
import app.mapping.ClassMapper
import app.names.SymbolName
import app.overscroll.MinScrollDelta
import app.sink.ResultSink
import app.stream.StreamRepository
import app.support.ApproachResult
import app.support.FlingApproach
import app.support.HandlerParams
import app.support.StepCallback
import app.support.animateApproach
import app.tree.TreeNode
import app.types.TypeReference
import java.util.Objects
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class DispatchHolder : SourceHolder, ResultSink, FunctionBuilder, FlingApproach, FragmentListener, ZoomSupport, FutureListener, NeighborSource {
    /**
     * Selects the role. Only `replaceAll`, `observe`, `emit` and `toString` branch on it; the
     * fixed constructors set 7, 9, 16 and 14.
     */
    @JvmField
    val kind: Int

    /**
     * The object the current role acts on; methods cast it unchecked, and `pop`, `push` and
     * `onScrollDelta` replace it.
     */
    @JvmField
    var payload: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    constructor(streamRepository: StreamRepository) {
        this.kind = 7
        this.payload = streamRepository
    }

    constructor(lannoTorRepository: LannoTorRepository) {
        this.kind = 9
        this.payload = lannoTorRepository
    }

    constructor() {
        this.kind = 16
        // Kind 16 starts a non-running animation state at 0, so the first accepted `onScrollDelta`
        // takes its not-running branch.
        this.payload = AnimationState(
            Float.VectorConverter,
            0.0f,
            Float.VectorConverter.convertToVector(0.0f),
            Long.MIN_VALUE,
            Long.MIN_VALUE,
            false
        )
    }

    constructor(device: CameraDevice?, handler: Handler?) {
        this.kind = 14
        // On API 28 and above a null device makes `requireNonNull` throw; below that, the device
        // and handler are wrapped together with `HandlerParams` using 12.
        if (Build.VERSION.SDK_INT >= 28) {
            this.payload = DeviceCompatApi28(Objects.requireNonNull(device), null)
        } else {
            this.payload = DeviceCompatApi24(device, HandlerParams(handler, 12))
        }
    }

    override fun setHiddenForResolution(): FunctionBuilder {
        return this
    }

    fun customBesties(): MappedFlow {
        // Requires a `LannoTorRepositoryImpl` payload; the besties flow is wrapped in a MappedFlow
        // with 11.
        val besties = (this.payload as LannoTorRepositoryImpl).observeBesties()
        return MappedFlow(besties, 11)
    }

    /**
     * This method and `writeFloat` require a Parcel payload.
     */
    fun writeByte(value: Byte) {
        (this.payload as Parcel).writeByte(value)
    }

    fun writeFloat(value: Float) {
        (this.payload as Parcel).writeFloat(value)
    }

    /**
     * Encodes the unit as one type byte (0 unspecified, 1 Sp, 2 Em), followed by the float only
     * when the unit is specified. For example, 14.sp writes 1 then 14.0f, while Unspecified writes
     * only 0, so a reader must check the byte before reading a float.
     */
    fun writeTextUnit(textUnit: TextUnit) {
        val type = textUnit.type
        var typeCode = 0
        if (type != TextUnitType.Unspecified) {
            if (type == TextUnitType.Sp) {
                typeCode = 1
            } else if (type == TextUnitType.Em) {
                typeCode = 2
            }
        }
        writeByte(typeCode.toByte())
        if (textUnit.type != TextUnitType.Unspecified) {
            writeFloat(textUnit.value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun currentValue(): Float {
        return (this.payload as AnimationState<Float, AnimationVector1D>).value
    }

    suspend fun hasCustomBesties(): Boolean {
        // Reads only the first emission; an empty flow (null) or an empty list both give false.
        val besties = (this.payload as LannoTorRepositoryImpl).observeBesties().firstOrNull()
        return !besties.isNullOrEmpty()
    }

    // Takes the head node and links its children, via their next chain, back onto the stack.
    fun pop(): TreeNode? {
        // `payload` is the top node, and `previous` links lead down the stack; an empty stack
        // returns null. Trace: top H over P, with H's children C1 then C2 via `next`. C1.previous
        // becomes P and C2.previous becomes C1, so C2 ends up on top, then C1, then P.
        val head = this.payload as TreeNode? ?: return null
        var current = head.previous
        // Cleared so the returned node keeps no link into the stack.
        head.previous = null
        var candidate = head.child
        var last: TreeNode? = null
        while (true) {
            last = current
            current = candidate
            if (current == null) {
                break
            }
            current.previous = last
            candidate = current.next
        }
        this.payload = last
        return head
    }

    /**
     * Walks the `next` chain from `first`, pointing each node's `previous` at the one before it,
     * so the last node becomes the top. For A→B→C, C is on top over B over A. Any existing stack
     * is discarded rather than linked below, and a null `first` leaves the stack empty.
     */
    fun push(first: TreeNode?) {
        var previous: TreeNode? = null
        var node = first
        while (node != null) {
            node.previous = previous
            val next = node.next
            previous = node
            node = next
        }
        this.payload = previous
    }

    suspend fun replaceAll(items: List<*>) {
        when (kind) {
            1 -> {
                // For kind 1 an empty list is ignored so stored rows are not wiped; otherwise all
                // rows are deleted and the new list inserted.
                if (items.isEmpty()) {
                    return
                }
                (this.payload as LannoTorRepositoryImpl).dao.deleteAll()
                (this.payload as LannoTorRepositoryImpl).dao.insertAll(items)
            }
            else -> {
                // Takes the stored list once; a flow with no emission counts as empty.
                val stored = (this.payload as PersonalityRepositoryImpl).personalityDao.observePersonalities().firstOrNull()
                    ?: emptyList()
                val updated = items.mapIndexed { index, item ->
                    val personality = item as PersonalityEntity
                    var order: Int? = stored.firstOrNull { it.personalityId == personality.personalityId }?.order
                    // The built-in assistant always sorts first.
                    if (personality.personalityId == "LuzIA") {
                        order = -1
                    }
                    // Keeps a stored order for a matching id, else uses the list position. With
                    // stored X at order 5 and input [Y, X], Y gets 0 and X keeps 5.
                    personality.copy(order = order ?: index)
                }
                (this.payload as PersonalityRepositoryImpl).personalityDao.deleteAll()
                (this.payload as PersonalityRepositoryImpl).personalityDao.insertAll(updated)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun onScrollDelta(delta: Float, density: Density, scope: CoroutineScope) {
        // Deltas at or below the threshold in pixels, negatives included, are ignored.
        if (delta <= with(density) { MinScrollDelta.toPx() }) {
            return
        }
        // Reads the state without snapshot observation, so this call does not subscribe its caller
        // to the animation value.
        Snapshot.withoutReadObservation {
            val currentValue = (this.payload as AnimationState<Float, AnimationVector1D>).value
            val state = this.payload as AnimationState<Float, AnimationVector1D>
            // While running, the current value shifts by -delta and animates back to 0 in
            // sequence. When idle, a fresh state starts at -delta; for example, a 30 px delta
            // starts at -30 and settles at 0.
            if (state.isRunning) {
                this.payload = state.copy(value = currentValue - delta)
                scope.launch {
                    (payload as AnimationState<Float, AnimationVector1D>).animateTo(0.0f, sequentialAnimation = true)
                }
            } else {
                this.payload = AnimationState(Float.VectorConverter, -delta)
                scope.launch {
                    (payload as AnimationState<Float, AnimationVector1D>).animateTo(0.0f)
                }
            }
        }
    }

    override fun build(): FunctionDeclaration {
        return this.payload as ErrorFunctionDeclaration
    }

    override fun onCaptureResult(result: TotalCaptureResult?) {
    }

    override fun setTypeParameters(parameters: List<*>): FunctionBuilder {
        return this
    }

    override fun setValueParameters(parameters: List<*>): FunctionBuilder {
        return this
    }

    /**
     * Maps each supertype's original declaration through the ClassMapper, falling back to the
     * declaration itself when the mapper returns null. Supertypes whose declaration is not a
     * ClassDeclaration are skipped, and the result follows supertype order.
     */
    override fun neighborsOf(node: Any?): Iterable<ClassDeclaration> {
        val supertypes: Collection<TypeReference> = (node as ClassDeclaration).typeConstructor().supertypes
        val neighbors = ArrayList<ClassDeclaration>()
        for (type in supertypes) {
            val original = type.constructorDescriptor().declaration()?.original()
            var mapped: ClassDeclaration? = null
            val declaration = original as? ClassDeclaration
            if (declaration != null) {
                mapped = (this.payload as ClassMapper).mapClass(declaration) ?: declaration
            }
            if (mapped != null) {
                neighbors.add(mapped)
            }
        }
        return neighbors
    }

    override fun setDispatchReceiver(receiver: ReceiverParameter?): FunctionBuilder {
        return this
    }

    override fun maxZoom(): Float {
        // A missing value or one below 1 is reported as 1, so this never returns less than
        // `minZoom`.
        val maxZoom = (this.payload as CharacteristicsCompat).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
        if (maxZoom == null) {
            return 1.0f
        }
        if (maxZoom < 1.0f) {
            return 1.0f
        }
        return maxZoom
    }

    override fun setDropOriginal(): FunctionBuilder {
        return this
    }

    override fun putUserData(): FunctionBuilder {
        return this
    }

    override fun addRequestOptions(builder: RequestOptionsBuilder?) {
    }

    override fun setAdditionalAnnotations(additionalAnnotations: AnnotationSet): FunctionBuilder {
        return this
    }

    override fun minZoom(): Float {
        return 1.0f
    }

    override fun observe(): Flow<*> {
        // Kind 1 observes shown besties; every other kind observes personalities.
        when (kind) {
            1 -> return (this.payload as LannoTorRepositoryImpl).dao.observeShownBesties()
            else -> return (this.payload as PersonalityRepositoryImpl).personalityDao.observePersonalities()
        }
    }

    override fun setSignatureChange(): FunctionBuilder {
        return this
    }

    override fun setPreserveSourceElement(): FunctionBuilder {
        return this
    }

    override fun onFailure(t: Throwable?) {
        // Releases this session's held surfaces under its lock and nulls the list, so a repeat
        // call finds nothing to release; then the tracker is told the session finished.
        val session = this.payload as CameraSession
        synchronized(session.lock) {
            val heldSurfaces = session.heldSurfaces
            if (heldSurfaces != null) {
                for (surface in heldSurfaces) {
                    surface.release()
                }
                session.heldSurfaces = null
            }
        }
        session.surfaceTracker.onSessionFinished()
        val repository = session.repository
        // Sessions opened before this one are released as well.
        for (other in repository.getOpeningSessions()) {
            // Stops at this session, leaving later entries untouched; if the session is not in the
            // list, every opening session is processed.
            if (other === session) {
                break
            }
            synchronized(other.lock) {
                val heldSurfaces = other.heldSurfaces
                if (heldSurfaces != null) {
                    for (surface in heldSurfaces) {
                        surface.release()
                    }
                    other.heldSurfaces = null
                }
            }
            other.surfaceTracker.onSessionFinished()
        }
        // Removal happens under the repository's lock, separate from the per-session locks above.
        synchronized(repository.lock) {
            repository.openingSessions.remove(session)
        }
    }

    override fun onSuccess(result: Any?) {
        // Only checks that the result is Void or null; any other object throws.
        result as Void?
    }

    override fun setName(name: SymbolName): FunctionBuilder {
        return this
    }

    override fun setKind(kind: CallableKind): FunctionBuilder {
        return this
    }

    override fun cropSensorRegion(): Rect {
        // Casts without a null check, so a missing active array size throws.
        return (this.payload as CharacteristicsCompat).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect
    }

    override fun setHiddenToOvercomeClash(): FunctionBuilder {
        return this
    }

    override fun setModality(modality: ModalityKind): FunctionBuilder {
        return this
    }

    override fun toString(): String {
        when (kind) {
            // Only kind 8 appends its FragmentInfo payload.
            8 -> return super.toString() + "{fragment=" + (this.payload as FragmentInfo) + "}"
            else -> return super.toString()
        }
    }

    override fun setVisibility(visibility: VisibilityKind): FunctionBuilder {
        return this
    }

    override fun setOwner(owner: ClassDeclaration): FunctionBuilder {
        return this
    }

    override fun setReturnType(type: TypeReference): FunctionBuilder {
        return this
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun approach(scope: ScrollScope, offset: Float, velocity: Float, onStep: StepCallback): ApproachResult {
        // Animates from 0 at the given velocity toward a target of |offset| signed by the
        // velocity's direction. A velocity of 0 gives a target of 0, and offset -40 with velocity
        // 500 gives 40. The payload must be a DecayAnimationSpec.
        val animationState = AnimationState(0.0f, velocity)
        val distance = abs(offset)
        return animateApproach(
            scope,
            Math.signum(velocity) * distance,
            offset,
            animationState,
            this.payload as DecayAnimationSpec<Float>,
            onStep
        )
    }

    override fun resetZoom() {
    }

    override suspend fun emit(value: Any?) {
        // Both branches send the list to `replaceAll`, which then chooses its behavior by `kind`.
        when (kind) {
            1 -> replaceAll(value as List<*>)
            else -> replaceAll(value as List<*>)
        }
    }
}
