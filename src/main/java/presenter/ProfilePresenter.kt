package presenter

/** The profile screen's presenter; it holds no work yet, so release has nothing to free. */
class ProfilePresenter {

    fun release() {}
}
