package command;

/**
 * Stand-in (BLE ID-card reader SDK): the command set for one kind of card.
 */
public class CardCommand {
}
