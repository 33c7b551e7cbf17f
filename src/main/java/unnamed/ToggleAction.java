/*
 * An action that calls UpdateManager.checkUpdateNow on its owner with true whenever it fires.
 */
package unnamed;

 final class ToggleAction extends ActionBase {

	private final UpdateManager owner;

	 ToggleAction (UpdateManager owner) {
		 this.owner = owner;
	}

	public void onAction(ActionEvent evt) {
		UpdateManager.checkUpdateNow(owner, true);
	}

}
