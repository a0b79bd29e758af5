package browserinternal

/** The sidebar intro is being slid away; [percent] of it is still showing. */
class SidebarIntroSlideEvent(val percent: Float)

/** The sidebar intro has closed. */
class SidebarIntroClosedEvent
