/*
 * Builds handler references for the two POST routes of api.Indexes, each pairing the controller's
 * action with a route description under the router prefix.
 */
import Routes.{prefix => _prefix}

package api.ref {

  class ReverseIndexes {

    
    def features(): play.api.mvc.HandlerRef[_] = {
      // With no running application, the controller instance comes from DefaultGlobal instead of
      // the application's global settings.
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Indexes]).features(), play.core.Router.HandlerDef(this, "api.Indexes", "features", Seq(), "POST", """""", _prefix + """api/indexes/features""")
      )
    }
    
    def index(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Indexes]).index(), play.core.Router.HandlerDef(this, "api.Indexes", "index", Seq(), "POST", """""", _prefix + """api/indexes""")
      )
    }
  
  }


}
