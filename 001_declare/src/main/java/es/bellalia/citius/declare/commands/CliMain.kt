package es.bellalia.citius.declare.commands

import kotlinx.cli.ArgParser
import kotlinx.cli.ExperimentalCli

/**
 * Parses the arguments and runs the chosen subcommand; kotlinx-cli calls its execute() from parse.
 */
@OptIn(ExperimentalCli::class)
fun cliMain(args: Array<String>) {
    val parser = ArgParser("declare")
    parser.subcommands(Align(), ViewLog(), ViewModel())
    parser.parse(args)
}
