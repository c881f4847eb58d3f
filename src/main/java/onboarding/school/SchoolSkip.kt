package onboarding.school

/**
 * The school step opened; starts observing the search query.
 */
data object SchoolSkip : ProfileSchoolAction()
