/*
 * Emails an exception report to every configured admin address over the configured SMTP server.
 * The subject comes from the JSON field summary, and the body is the summary followed by an
 * optional stacktrace.
 */
package api

import org.apache.commons.mail.SimpleEmail
import play.api.Play
import play.api.libs.json.Json
import play.api.mvc.{ Action, Controller }

class Events extends Controller {

  def sendExceptionEmail() = Action { request =>
    required[String](request, "summary") { summary =>
      val conf = Play.current.configuration
      val email = new SimpleEmail
      // smtp.host, smtp.port, smtp.from and admins must all be set, since each is read with get; a
      // request lacking summary gets 400 before any of them is read.
      email.setHostName(conf.getString("smtp.host").get)
      email.setSmtpPort(conf.getInt("smtp.port").get)
      email.setFrom(conf.getString("smtp.from").get)
      conf.getStringSeq("admins").get.foreach(email.addTo)
      email.setSubject("Exception: " + summary)
      email.setMsg(summary + "\n\n" + field[String](request, "stacktrace").getOrElse(""))
      email.send()
      Ok(Json.obj("sent" -> true))
    }
  }

}
