/*
 * Builds handler references for the api.Selected controller's actions, each pairing the invoked
 * action with route metadata: controller and method names, parameter classes, HTTP verb and path.
 * Every method resolves the controller through the running application's global settings, or
 * through DefaultGlobal when no application is running. Each path is built by appending a literal
 * to Routes.prefix when the method is called.
 */
import Routes.{prefix => _prefix}

package api.ref {

  class ReverseSelected {

    /**
     * The controller comes from the started application's global, or else from DefaultGlobal, and
     * the action is invoked here before the HandlerRef is constructed.
     */
    def clearAll(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Selected]).clearAll(), play.core.Router.HandlerDef(this, "api.Selected", "clearAll", Seq(), "POST", """""", Routes.prefix + """api/selected/clear""")
    )
  
    /**
     * This method shares the api/selected/files path with deleteAll, and only the GET verb in the
     * HandlerDef tells the two apart.
     */
    def downloadAll(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Selected]).downloadAll(), play.core.Router.HandlerDef(this, "api.Selected", "downloadAll", Seq(), "GET", """""", Routes.prefix + """api/selected/files""")
    )
  
    def remove(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Selected]).remove(), play.core.Router.HandlerDef(this, "api.Selected", "remove", Seq(), "POST", """""", Routes.prefix + """api/selected/remove""")
    )
  
    def deleteAll(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Selected]).deleteAll(), play.core.Router.HandlerDef(this, "api.Selected", "deleteAll", Seq(), "DELETE", """""", Routes.prefix + """api/selected/files""")
    )
  
    /**
     * The add and get methods share the api/selected path and are told apart by POST versus GET.
     */
    def add(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Selected]).add(), play.core.Router.HandlerDef(this, "api.Selected", "add", Seq(), "POST", """""", Routes.prefix + """api/selected""")
    )
  
    def get(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Selected]).get(), play.core.Router.HandlerDef(this, "api.Selected", "get", Seq(), "GET", """""", Routes.prefix + """api/selected""")
    )
  
    /**
     * The tags list is passed to the action unchanged, and Seq(classOf[List[String]]) records one
     * parameter, erased to List, in the route metadata.
     */
    def tagAll(tags:List[String]): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Selected]).tagAll(tags), play.core.Router.HandlerDef(this, "api.Selected", "tagAll", Seq(classOf[List[String]]), "POST", """""", Routes.prefix + """api/selected/tag""")
    )
  
  }

}
