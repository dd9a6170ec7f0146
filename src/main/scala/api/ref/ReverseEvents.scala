/*
 * Builds a handler reference that pairs api.Events' sendExceptionEmail action with its route
 * metadata: POST on Routes.prefix plus sendEmail.
 */
import Routes.{prefix => _prefix}

package api.ref {

  class ReverseEvents {

    def sendExceptionEmail(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Events]).sendExceptionEmail(), play.core.Router.HandlerDef(this, "api.Events", "sendExceptionEmail", Seq(), "POST", """""", Routes.prefix + """sendEmail""")
    )
  
  }

}
