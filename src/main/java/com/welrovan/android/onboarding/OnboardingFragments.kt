/*
 * Onboarding step screens that share one activity-scoped OnboardingViewModel and reach the host
 * activity as an OnBoardingScreen. The welcome step shows a carousel built from two string arrays
 * and moves the flow on by setting ChooserState.ASK_SET_DEFAULT. The set-default and fallback
 * steps instead hand result codes to the host through handleResultCode. Each click logs its event
 * before acting.
 */
package com.welrovan.android.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import binding.FallbackFeatureRowBinding
import binding.FragmentAskSetDefaultBinding
import binding.FragmentFallbackBinding
import binding.FragmentGetStartedBinding
import binding.LayoutFragmentOnboardingCarousalBinding
import com.android.launcher3.R
import state.ChooserState
import state.OnboardingViewModel

/** An onboarding step: shares the screen's view model and reports to the screen. */
abstract class OnboardingStepFragment : Fragment() {
    /**
     * Scoped to the activity, so every step gets the same instance; requireActivity throws if this
     * is read while the fragment is detached.
     */
    protected val viewModel: OnboardingViewModel
        get() = ViewModelProvider(requireActivity())[OnboardingViewModel::class.java]

    /**
     * A host that is not an OnBoardingScreen fails with a ClassCastException on first use.
     */
    protected val screen: OnBoardingScreen
        get() = requireActivity() as OnBoardingScreen
}

/** The welcome step ("WelcomeScreen"). */
class GetStartedFragment : OnboardingStepFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGetStartedBinding.inflate(inflater, container, false)
        binding.vpCarousal.adapter = CarousalAdapter(
            resources.getStringArray(R.array.onboarding_carousal_titles),
            resources.getStringArray(R.array.onboarding_carousal_texts))
        binding.btnGetStarted.setOnClickListener {
            viewModel.logEvent("Onboarding_WelcomeScreen_getstarted_clicked")
            viewModel.setState(ChooserState.ASK_SET_DEFAULT)
        }
        return binding.root
    }
}

/** The welcome carousel's pages. */
class CarousalAdapter(private val titles: Array<String>, private val texts: Array<String>) :
    RecyclerView.Adapter<CarousalAdapter.Page>() {

    class Page(val binding: LayoutFragmentOnboardingCarousalBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The page count follows the titles array, so the texts array needs at least as many entries
     * or binding a page throws.
     */
    override fun getItemCount() = titles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Page(LayoutFragmentOnboardingCarousalBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Page, position: Int) {
        holder.binding.tvCarousalTitle.text = titles[position]
        holder.binding.tvCarousalText.text = texts[position]
    }
}

/** Asks to make this the default launcher, then requests the chooser. */
class AskSetDefaultFragment : OnboardingStepFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAskSetDefaultBinding.inflate(inflater, container, false)
        binding.btnSetDefault.setOnClickListener {
            viewModel.logEvent("Onboarding_WelcomeScreen_setdefault_clicked")
            // Passes 101, the same code the fallback step's set-default button sends.
            screen.handleResultCode(101)
        }
        return binding.root
    }
}

/** "Don't miss out": lists what the launcher offers; asks once more or lets the user skip. */
class FallbackFragment : OnboardingStepFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFallbackBinding.inflate(inflater, container, false)
        for (feature in resources.getStringArray(R.array.onboarding_fallback_features)) {
            // One row per feature string, in array order; attachToRoot is false because addView
            // attaches the row.
            val row = FallbackFeatureRowBinding.inflate(inflater, binding.featureList, false)
            row.tvFeature.text = feature
            binding.featureList.addView(row.root)
        }
        binding.btnSetDefault.setOnClickListener {
            viewModel.logEvent("Onboarding_DontMissOutScreen_setdefault_clicked")
            screen.handleResultCode(101)
        }
        binding.tvSkip.setOnClickListener {
            viewModel.logEvent("Onboarding_DontMissOutScreen_skip_clicked")
            // Skipping sends a different code, 6516, so the host can tell it apart from 101.
            screen.handleResultCode(6516)
        }
        return binding.root
    }
}
