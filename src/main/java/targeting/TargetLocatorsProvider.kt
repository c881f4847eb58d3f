package targeting

/**
 * Supplies [TargetLocatorsFactory], which builds the list of [TargetFinder] instances.
 */
public object TargetLocatorsProvider : () -> Any {
    /**
     * Returns the factory object itself, not a finder list; callers must invoke it with a Logger.
     */
    override fun invoke(): Any = TargetLocatorsFactory
}
