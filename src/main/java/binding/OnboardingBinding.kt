/*
 * A second name for the onboarding screen's binding; both names refer to one class.
 */
package binding

typealias OnboardingBinding = ActivityOnboardingBinding
