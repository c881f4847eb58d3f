/*
 * Kind 0 builds a ViewModelComponentImpl from the builder's components and a SavedStateHandle from
 * the extras, then looks the requested class up by name in two tables: a provider map and a
 * two-entry assisted table. The creation callback in the extras must agree with the table that
 * holds the class, and a mismatch throws before any view model is built. Other kinds ignore
 * modelClass and return a ComponentViewModel. The factory keeps no state besides source and kind,
 * so each call builds its components anew.
 */
package di.viewmodel

import F3.e0_2
import Mi.m0_2
import Wq.a_2
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.context.ApplicationContexts
import app.di.ActivityRetainedComponentImpl
import app.di.SingletonComponentImpl
import app.di.ViewModelComponentImpl
import app.di.builder.ViewModelComponentBuilder
import app.entry.ComponentViewModel
import app.entry.FactoryEntryPoint
import app.entrypoint.EntryPointLookup
import app.state.EditMode
import java.io.Closeable
import app.analytics4.g_2

/**
 * Creates view models either through the view model component (kind 0)
 * or through the application component of the given activity.
 */
class ViewModelFactory(
	@JvmField val source: Any,
	@JvmField val kind: Int
) : ViewModelProvider.Factory {
	@Suppress("UNCHECKED_CAST", "SENSELESS_COMPARISON")
	override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
		when (kind) {
			0 -> {
				// Created before any lookup and tied to the resulting view model at the end, so
				// each view model gets its own handle.
				val lockHandle = ProgressSnapshot()
				val builder = source as ViewModelComponentBuilder
				// createSavedStateHandle reads the owner and view-model-store keys from the extras
				// and throws when androidx finds them missing.
				val savedStateHandle: SavedStateHandle = extras.createSavedStateHandle()
				val component = ViewModelComponentImpl(
					builder.singletonComponent as SingletonComponentImpl,
					builder.activityRetainedComponent as ActivityRetainedComponentImpl,
					savedStateHandle
				)
				// The entry point is looked up on the new component and cast back to
				// ViewModelComponentImpl to read its provider fields.
				val instance = EntryPointLookup.get(DefaultStorage::class.java, component) as DefaultStorage as ViewModelComponentImpl
				g_2.v(80, "expectedSize")
				// The expected size 80 equals the number of m calls below; keep the two in step
				// when adding a view model.
				val mapBuilder = e0_2<String, Any>(80)
				mapBuilder.m("wb.B", instance.provider0)
				mapBuilder.m("q9.C", instance.provider1)
				mapBuilder.m("W5.z", instance.provider2)
				mapBuilder.m("f8.r", instance.provider6)
				mapBuilder.m("n9.V", instance.provider7)
				mapBuilder.m("Ja.q", instance.provider8)
				mapBuilder.m("I5.h", instance.provider9)
				mapBuilder.m("b6.i", instance.provider10)
				mapBuilder.m("r9.i", instance.provider11)
				mapBuilder.m("t9.h", instance.provider12)
				mapBuilder.m("h8.y0", instance.provider13)
				mapBuilder.m("t6.r", instance.provider14)
				mapBuilder.m("g8.E", instance.provider15)
				mapBuilder.m("w6.d", instance.provider16)
				mapBuilder.m("x6.d", instance.provider17)
				mapBuilder.m("y8.s", instance.provider18)
				mapBuilder.m("x8.C", instance.provider19)
				mapBuilder.m("F9.M", instance.provider20)
				mapBuilder.m("Z7.d", instance.provider21)
				mapBuilder.m("I9.w", instance.provider22)
				mapBuilder.m("G9.T", instance.provider23)
				mapBuilder.m("n6.k", instance.provider24)
				mapBuilder.m("i8.D", instance.provider25)
				mapBuilder.m("Za.w", instance.provider26)
				mapBuilder.m("m8.f0", instance.provider27)
				mapBuilder.m("ib.s", instance.provider28)
				mapBuilder.m("ib.G", instance.provider29)
				mapBuilder.m("jb.x", instance.provider30)
				mapBuilder.m("hb.m", instance.provider31)
				mapBuilder.m("Ta.l", instance.provider32)
				mapBuilder.m("yb.q", instance.provider33)
				mapBuilder.m("Na.i", instance.provider34)
				mapBuilder.m("Ya.w", instance.provider35)
				mapBuilder.m("K9.H", instance.provider36)
				mapBuilder.m("A7.Q", instance.provider37)
				mapBuilder.m("v6.k", instance.provider38)
				mapBuilder.m("w7.N", instance.provider39)
				mapBuilder.m("B7.M", instance.provider40)
				mapBuilder.m("e7.l", instance.provider41)
				mapBuilder.m("Xa.l", instance.provider42)
				mapBuilder.m("B8.E", instance.provider43)
				mapBuilder.m("H8.w", instance.provider44)
				mapBuilder.m("I8.l", instance.provider45)
				mapBuilder.m("J8.n", instance.provider46)
				mapBuilder.m("m7.d", instance.provider47)
				mapBuilder.m("W8.h", instance.provider48)
				mapBuilder.m("D8.A", instance.provider49)
				mapBuilder.m("G8.j", instance.provider50)
				mapBuilder.m("e9.v", instance.provider51)
				mapBuilder.m("d9.S", instance.provider52)
				mapBuilder.m("P8.d", instance.provider53)
				mapBuilder.m("Q8.i", instance.provider54)
				mapBuilder.m("R8.m", instance.provider55)
				mapBuilder.m("T8.k", instance.provider56)
				mapBuilder.m("U8.t", instance.provider57)
				mapBuilder.m("V8.k", instance.provider58)
				mapBuilder.m("X8.j", instance.provider59)
				mapBuilder.m("g9.o", instance.provider60)
				mapBuilder.m("Z8.A", instance.provider61)
				mapBuilder.m("E8.h0", instance.provider62)
				mapBuilder.m("a9.l", instance.provider63)
				mapBuilder.m("b9.i", instance.provider64)
				mapBuilder.m("c9.o", instance.provider65)
				mapBuilder.m("f9.t", instance.provider66)
				mapBuilder.m("k8.g", instance.provider67)
				mapBuilder.m("j8.B", instance.provider68)
				mapBuilder.m("Ab.r0", instance.provider69)
				mapBuilder.m("x7.C", instance.provider70)
				mapBuilder.m("T5.D", instance.provider71)
				mapBuilder.m("p9.L", instance.provider72)
				mapBuilder.m("s9.z", instance.provider73)
				mapBuilder.m("v9.v", instance.provider74)
				mapBuilder.m("u9.s", instance.provider75)
				mapBuilder.m("x9.q", instance.provider76)
				mapBuilder.m("Bb.j", instance.provider77)
				mapBuilder.m("R7.h", instance.provider78)
				mapBuilder.m("D9.P", instance.provider79)
				mapBuilder.m("Qa.H", instance.provider80)
				mapBuilder.m("o9.a", instance.provider81)
				mapBuilder.m("P7.s", instance.provider82)
				// Providers are stored unresolved; get() is called only on the one matched for
				// modelClass.
				val viewModelMap = mapBuilder.d()
				if (modelClass == null) {
					throw IllegalArgumentException("Key must be a class")
				}
				// View model providers are looked up by class name.
				val provider = viewModelMap[modelClass.name] as a_2<*>?
				val assistedFactory = extras[ViewModelKeys.creationCallbackKey] as Function1<Any?, Any?>?
				val assistedEntries = arrayOfNulls<Any>(4)
				assistedEntries[0] = "p6.h0"
				val assistedInstance = EntryPointLookup.get(DefaultStorage::class.java, component) as DefaultStorage as ViewModelComponentImpl
				// Both assisted factories are fetched with get() on every kind-0 call, even when
				// the class resolves through the provider map.
				val firstFactory = assistedInstance.componentProvider.get()
				assistedEntries[1] = firstFactory
				assistedEntries[2] = "m6.l"
				val secondFactory = assistedInstance.factoryProvider.get()
				assistedEntries[3] = secondFactory
				g_2.t("p6.h0", firstFactory)
				g_2.t("m6.l", secondFactory)
				// The result is indexed by modelClass.name; a null result sends control to the
				// provider path.
				val assistedViewModel = m0_2.g<String, Any>(2, assistedEntries, null)[modelClass.name]
				val viewModel: ViewModel
				// With no assisted entry, a callback or a missing provider throws
				// IllegalStateException; otherwise the provider builds the view model.
				if (assistedViewModel == null) {
					if (assistedFactory != null) {
						throw IllegalStateException(
							"Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel."
						)
					}
					if (provider == null) {
						throw IllegalStateException(
							"Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in the multi-binding of @HiltViewModelMap but none was found."
						)
					}
					viewModel = provider.get() as ViewModel
				} else {
					// An assisted class must not also appear in the provider map (AssertionError)
					// and needs a callback, which receives the assisted factory and returns the
					// view model.
					if (provider != null) {
						throw AssertionError(
							"Found the @HiltViewModel-annotated class ${modelClass.name} in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
						)
					}
					if (assistedFactory == null) {
						throw IllegalStateException(
							"Found @HiltViewModel-annotated class ${modelClass.name} using @AssistedInject but no creation callback was provided in CreationExtras."
						)
					}
					viewModel = assistedFactory.invoke(assistedViewModel) as ViewModel
				}
				// ViewModel.addCloseable closes this when the view model is cleared, which runs
				// lockHandle.onCleared().
				viewModel.addCloseable(Closeable { lockHandle.onCleared() })
				return viewModel as T
			}
			
			else -> {
				// EditMode carries the extras into the new ComponentViewModel.
				val mapperObj = EditMode()
				mapperObj.extras = extras
				// source must be a ComponentActivity here, otherwise a ClassCastException is
				// thrown; the singleton component is reached through its application context.
				val context: Context = source as ComponentActivity
				val singleton = (EntryPointLookup.get(
					FactoryEntryPoint::class.java,
					ApplicationContexts.getApplication(context.applicationContext)
				) as FactoryEntryPoint as SingletonComponentImpl).singletonComponent
				// A new retained component is built on every call, so two calls never share one.
				val retainedComponent = ActivityRetainedComponentImpl(singleton)
				// modelClass is not read in this branch, and the cast to T is unchecked.
				return ComponentViewModel(retainedComponent, mapperObj) as T
			}
		}
	}
}
