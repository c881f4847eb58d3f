package pagerender

/** What the user does on the schoolmates screen; SchoolMatesViewModel.onAction handles each. */
internal abstract class SchoolMateAction
