/*
 * Resets the garden's ranking type to -1 if it is set, then closes the shared record list screen.
 */
package unnamed;

final class CloseMenuTwoAction implements Action {
	public final void perform() {
		if (GardenScreen.getInstance().rankingType != -1)
			GardenScreen.getInstance().rankingType = -1;

		RecordListScreen.getInstance().close();
	}

	CloseMenuTwoAction(PositionMenuAction positionmenuaction) {
	}
}
