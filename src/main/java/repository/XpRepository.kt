package repository

/** The repository that the module screen's view model is made with; it holds no state of its own. */
class XpRepository
