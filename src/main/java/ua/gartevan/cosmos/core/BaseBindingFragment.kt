/*
 * Subclasses give a layout id and name their binding class as the type argument; onCreateView
 * inflates the layout and builds the binding through that class's View constructor, found by
 * reflection.
 */
package ua.gartevan.cosmos.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenvetro.dxmobile.cosmos.MainActivity
import java.lang.reflect.ParameterizedType

/**
 * Inflates [getLayoutId] and creates the binding B, named by the subclass's type argument, on the
 * root view. The binding is there from onCreateView until onDestroyView.
 */
abstract class BaseBindingFragment<B : Any> : Fragment() {

    private var viewBinding: B? = null

    val binding: B
        get() = requireBinding()

    val hostActivity: MainActivity?
        get() = activity as? MainActivity

    abstract fun getLayoutId(): Int

    fun requireBinding(): B = checkNotNull(viewBinding) { "No binding outside the view's lifetime" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(getLayoutId(), container, false)
        // The binding class needs a public constructor taking one View, as each BaseBinding
        // subclass here has; otherwise getConstructor throws.
        viewBinding = bindingClass().getConstructor(View::class.java).newInstance(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * Walks up to the first parameterized superclass and takes its first type argument. Example:
     * FeedDetailsFragment's superclass BaseBindingFragment<FeedDetailsBinding> yields
     * FeedDetailsBinding.
     */
    @Suppress("UNCHECKED_CAST")
    private fun bindingClass(): Class<B> = generateSequence<Class<*>>(javaClass) { it.superclass }
        .map { it.genericSuperclass }
        .filterIsInstance<ParameterizedType>()
        .first().actualTypeArguments[0] as Class<B>
}
